/*
 * Callback pair a drag source uses to report its two boolean states.
 */
package com.ixvera.haidaob.listener;

public interface DragListener {
    //是否启用拖动
    void dragState(boolean isMove);

    //是否移动到删除处
    void deleteState(boolean isDelete);
}
