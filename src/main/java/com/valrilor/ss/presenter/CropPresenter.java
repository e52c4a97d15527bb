/*
 * Single-method contract that uploads the file found at a given path.
 */
package com.valrilor.ss.presenter;

public interface CropPresenter {
    void upload(String path);
}
