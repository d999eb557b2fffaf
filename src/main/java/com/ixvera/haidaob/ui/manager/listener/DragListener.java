/*
 * Callback that reports two on/off states: delete state and drag start or stop.
 */
package com.ixvera.haidaob.ui.manager.listener;

public interface DragListener {
    void deleteState(boolean isDelete);
    void dragState(boolean isStart);
}
