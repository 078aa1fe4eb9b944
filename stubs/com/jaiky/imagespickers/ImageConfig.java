// Stand-in for the com.jaiky.imagespickers library's ImageConfig: the settings of one image
// picker (built with ImageConfig.Builder): how many images may be chosen, the list that holds the
// chosen paths (pathList), the camera cell, the request code of the answer, the colours of the
// picker's title bar, and the container in which the chosen images are shown.
package com.jaiky.imagespickers;

import android.graphics.Color;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ImageConfig {
    private final ImageLoader imageLoader;
    private final boolean mutiSelect;
    private final int maxSize;
    private final boolean showCamera;
    private final String filePath;
    private final int requestCode;
    private final ArrayList<String> pathList;
    private final int steepToolBarColor;
    private final int titleBgColor;
    private final int titleSubmitTextColor;
    private final int titleTextColor;
    private final ContainerAdapter containerAdapter;

    private ImageConfig(Builder b) {
        imageLoader = b.imageLoader;
        mutiSelect = b.mutiSelect;
        maxSize = b.maxSize;
        showCamera = b.showCamera;
        filePath = b.filePath;
        requestCode = b.requestCode;
        pathList = b.pathList;
        steepToolBarColor = b.steepToolBarColor;
        titleBgColor = b.titleBgColor;
        titleSubmitTextColor = b.titleSubmitTextColor;
        titleTextColor = b.titleTextColor;
        containerAdapter = b.container == null ? null
                : new ContainerAdapter(b.container, b.rowImageCount, b.containerDelete, pathList, imageLoader);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMaxSize() {
        return mutiSelect ? maxSize : 1;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** The chosen paths: the list the caller gave to pathList(). */
    public ArrayList<String> getPathList() {
        return pathList;
    }

    public int getSteepToolBarColor() {
        return steepToolBarColor;
    }

    public int getTitleBgColor() {
        return titleBgColor;
    }

    public int getTitleSubmitTextColor() {
        return titleSubmitTextColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    /** Shows the chosen images in the container given to setContainer, or null without one. */
    public ContainerAdapter getContainerAdapter() {
        return containerAdapter;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        private boolean mutiSelect;
        private int maxSize = 9;
        private boolean showCamera;
        private String filePath = "/temp/pictures";
        private int requestCode = 1002;
        private ArrayList<String> pathList = new ArrayList<>();
        private int steepToolBarColor = Color.BLACK;
        private int titleBgColor = Color.BLACK;
        private int titleSubmitTextColor = Color.WHITE;
        private int titleTextColor = Color.WHITE;
        private ViewGroup container;
        private int rowImageCount = 4;
        private boolean containerDelete;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /**
         * @param rowImageCount images in one row of the container
         * @param isDelete      each image gets a button that takes it out of the chosen paths
         */
        public Builder setContainer(ViewGroup container, int rowImageCount, boolean isDelete) {
            this.container = container;
            this.rowImageCount = rowImageCount;
            this.containerDelete = isDelete;
            return this;
        }

        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        /** Folder (under the external storage) where the camera cell saves its photos. */
        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder showCamera() {
            showCamera = true;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
