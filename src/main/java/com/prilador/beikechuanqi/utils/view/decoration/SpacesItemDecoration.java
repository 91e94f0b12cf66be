/*
 * Gives every RecyclerView item the same offsets, whatever its position: half the horizontal
 * spacing left and right, and the vertical spacing below.
 */
package com.prilador.beikechuanqi.utils.view.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space round list items: half the horizontal space on each side, the vertical space below.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpacesItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Integer division: a horizontal spacing of 9 leaves 4 on each side, so neighbours end up
        // 8 apart.
        outRect.set(horizontal / 2, 0, horizontal / 2, vertical);
    }
}
