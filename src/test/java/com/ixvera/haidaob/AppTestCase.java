package com.ixvera.haidaob;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.bean.LoginBean;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.server.BackendServer;
import com.ixvera.haidaob.utils.LoginCheckUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Call;

/**
 * Base of the app's tests: the backend stand-in runs in this JVM and api.http points at it before
 * NetUrlUtils is first read; each test starts from the seed with nobody logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final BackendServer server = BackendServer.start();

    static {
        System.setProperty("api.http", server.baseUrl());
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void resetBackend() {
        server.reset();
    }

    /** Closes the screens a test started, so that none of them still reacts to the next test's events. */
    @After
    public void closeScreens() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            controller.close();
        }
        started.clear();
    }

    /** Idles the main looper until the condition holds (the answers of OkHttp arrive there). */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a POST through the app's own client and waits for its answer; returns its data. */
    protected static String post(String url, String... keyValues) {
        AtomicReference<String> answer = new AtomicReference<>();
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(url);
        for (int i = 0; i < keyValues.length; i += 2) {
            builder.addParam(keyValues[i], keyValues[i + 1]);
        }
        builder.post().build().enqueue(RuntimeEnvironment.getApplication(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                answer.set(data);
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** Logs in the seeded rep through the app's client and LoginCheckUtils, as LoginActivity does. */
    protected static void login() {
        String data = post(NetUrlUtils.USER_LOGIN, "mobile", BackendServer.MOBILE, "password", BackendServer.PASSWORD);
        LoginCheckUtils.saveLoginInfo(JSONUtils.jsonString2Bean(data, LoginBean.class));
    }

    /** A tap; ButterKnife's click guard opens again once the main looper has run. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        started.add(controller);
        return controller.setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The activity the given one started last (and forgets it), started for real. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + cls.getSimpleName() + " but got " + intent,
                intent != null && cls.getName().equals(intent.getComponent().getClassName()));
        return start(cls, intent);
    }

    /** Picks the day in the date dialog that a tap on the field opens, and confirms it. */
    protected static void pickDate(View field, LocalDate day) {
        tap(field);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) shadowOf(d).getView()).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        tap(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Picks 浙江省 杭州市 西湖区 in the region picker that a tap on the row opens. */
    protected static void pickRegion(View row) {
        tap(row);
        for (String place : new String[]{"浙江省", "杭州市", "西湖区"}) {
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).clickFirstItemContainingText(place);
        }
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Row i of a list, laid out (the list shows it once the looper has run a frame). */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A finger drag on a view: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    protected static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = 100, y = dy > 0 ? 100 : 900;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
