// Stand-in for the com.jaiky.imagespickers library's container adapter: shows the chosen images
// in the caller's container, rowImageCount to a row, each drawn by the ImageLoader and, if asked,
// with a "×" button that takes the image out of the chosen paths.
package com.jaiky.imagespickers;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ContainerAdapter {
    private final ViewGroup container;
    private final int rowImageCount;
    private final boolean isDelete;
    private List<String> paths;
    private ImageLoader loader;

    ContainerAdapter(ViewGroup container, int rowImageCount, boolean isDelete, List<String> paths, ImageLoader loader) {
        this.container = container;
        this.rowImageCount = Math.max(1, rowImageCount);
        this.isDelete = isDelete;
        this.paths = paths;
        this.loader = loader;
    }

    /** Shows these paths (the list itself: a deleted image leaves it). */
    public void refreshData(List<String> paths, ImageLoader loader) {
        this.paths = paths == null ? new ArrayList<String>() : paths;
        if (loader != null) {
            this.loader = loader;
        }
        container.removeAllViews();
        float density = container.getResources().getDisplayMetrics().density;
        int width = container.getWidth() > 0 ? container.getWidth() : container.getResources().getDisplayMetrics().widthPixels;
        int cell = width / rowImageCount;
        int pad = (int) (4 * density);
        LinearLayout row = null;
        for (int i = 0; i < this.paths.size(); i++) {
            if (i % rowImageCount == 0) {
                row = new LinearLayout(container.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final String path = this.paths.get(i);
            FrameLayout frame = new FrameLayout(container.getContext());
            frame.setPadding(pad, pad, pad, pad);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (this.loader != null) {
                this.loader.displayImage(container.getContext(), path, image);
            }
            if (isDelete) {
                TextView delete = new TextView(container.getContext());
                delete.setText("×");
                delete.setTextColor(Color.WHITE);
                delete.setBackgroundColor(0x99000000);
                delete.setGravity(Gravity.CENTER);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContainerAdapter.this.paths.remove(path);
                        refreshData(ContainerAdapter.this.paths, ContainerAdapter.this.loader);
                    }
                });
                int size = (int) (20 * density);
                frame.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            row.addView(frame, new LinearLayout.LayoutParams(cell, cell));
        }
    }
}
