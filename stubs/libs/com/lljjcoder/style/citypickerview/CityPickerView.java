// Stand-in for the lljjcoder city picker (not served by any registry): showCityPicker() lists the
// provinces of the bundled com/lljjcoder/region.json in an AlertDialog, then the cities of the
// tapped province, then its districts; tapping a district hands all three to the listener.
// 取消 closes at any step. init may run off the main thread; showCityPicker runs on it.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CityPickerView {
    private Context context;
    private JSONArray provinces;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    /** Keeps the context and loads the region data. */
    public void init(Context context) {
        this.context = context;
        try (InputStream in = CityPickerView.class.getResourceAsStream("/com/lljjcoder/region.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            provinces = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("region data", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // Each region is {"name":..., "children":[...]}; districts have no children.
        step(config.getTitle(), provinces, p -> {
            JSONArray cities = provinces.getJSONObject(p).getJSONArray("children");
            step(name(provinces, p), cities, c -> {
                JSONArray districts = cities.getJSONObject(c).getJSONArray("children");
                step(name(provinces, p) + name(cities, c), districts, d -> {
                    if (listener != null) {
                        listener.onSelected(new ProvinceBean(name(provinces, p)),
                                new CityBean(name(cities, c)), new DistrictBean(name(districts, d)));
                    }
                });
            });
        });
    }

    private interface Pick {
        void picked(int index) throws JSONException;
    }

    private static String name(JSONArray list, int i) throws JSONException {
        return list.getJSONObject(i).getString("name");
    }

    private void step(String title, JSONArray list, Pick next) {
        String[] names = new String[list.length()];
        try {
            for (int i = 0; i < names.length; i++) {
                names[i] = name(list, i);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("region data", e);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, (d, which) -> {
                    try {
                        next.picked(which);
                    } catch (JSONException e) {
                        throw new IllegalStateException("region data", e);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        if (config.getCancelTextColor() != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(config.getCancelTextColor()));
        }
    }
}
