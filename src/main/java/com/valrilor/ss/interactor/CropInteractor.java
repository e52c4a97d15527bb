/*
 * Declares uploading the file found at a given local path.
 */
package com.valrilor.ss.interactor;

public interface CropInteractor {
	void uploadData(String path);

}
