/*
 * Limits a decimal input to beforeDot digits before the dot and afterDot digits after it, where -1
 * means no limit. It also removes leading zeros and adds a 0 before a leading dot.
 */
package com.ixvera.haidaob.utils;

import android.text.Editable;
import android.text.TextWatcher;

public class MyWatcher implements TextWatcher {
    private int beforeDot;
    private int afterDot;

    public MyWatcher(int beforeDot, int afterDot) {
        this.beforeDot = beforeDot;
        this.afterDot = afterDot;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        judge(s);
    }

    /**
     * 逻辑处理方法
     */
    private void judge(Editable s) {
        String temp = s.toString();
        //找到小数点的位置
        int posDot = temp.indexOf(".");
        // For example, ".5" becomes "0.5". Each edit to s calls afterTextChanged again, so every
        // branch changes one character and returns.
        if (posDot == 0) {
            s.insert(0, "0");
            return;
        }
        if (temp.equals("00")) {
            s.delete(1, 2);
            return;
        }
        // "05" becomes "5", while "0" and "0.5" are left unchanged.
        if (temp.startsWith("0")) {
            //删除无效的0
            if (temp.length() > 1 && (posDot == -1 || posDot > 1)) {
                s.delete(0, 1);
                return;
            }
        }
        if (posDot < 0 && beforeDot == -1) {
            return;
        }
        // With no dot, the character at position beforeDot is cut: with beforeDot 3, "1234"
        // becomes "123".
        if (posDot < 0 && beforeDot != -1) {
            if (temp.length() > beforeDot) {
                s.delete(beforeDot, beforeDot + 1);
            }
            return;
        }
        if (beforeDot != -1 && posDot > beforeDot) {
            // The same cut before the dot: with beforeDot 3, "1234.5" becomes "123.5".
            s.delete(beforeDot, beforeDot + 1);
            return;
        }
        //afterDot不是无限制
        int length = temp.length() - posDot - 1;
        if (length > afterDot && afterDot != -1) {
            s.delete(posDot + afterDot + 1, posDot + afterDot + 2);
        }
    }
}
