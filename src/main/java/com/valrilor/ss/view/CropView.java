/*
 * Avatar upload contract: BaseView's callbacks plus uploaded, which takes no arguments.
 */
package com.valrilor.ss.view;

/**
 * Avatar crop and upload.
 */
public interface CropView extends BaseView {
    void uploaded();
}
