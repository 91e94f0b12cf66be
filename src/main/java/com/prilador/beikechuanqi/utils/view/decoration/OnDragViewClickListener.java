package com.prilador.beikechuanqi.utils.view.decoration;

/**
 * A tap on a DragView: name says which part was tapped ("pic" for the picture).
 */
public interface OnDragViewClickListener {
    void onDragViewListener(String name, String content);
}
