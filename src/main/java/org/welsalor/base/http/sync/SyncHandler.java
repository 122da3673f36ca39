/*
 * Callbacks that SyncManager.sync makes on each registered handler, after the download and after
 * the upload.
 */
package org.welsalor.base.http.sync;

public interface SyncHandler {
	void afterUpdateData();
	void afterUploadData();
}
