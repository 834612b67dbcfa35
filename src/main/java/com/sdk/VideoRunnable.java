/*
 * Runs on the UI thread for Manager.ShowVideo: it creates the video object on first use, and
 * otherwise shows a loaded ad or requests a reload after 1000 ms.
 */
package com.sdk;

class VideoRunnable implements Runnable {

    final Manager manager;

    VideoRunnable(Manager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (null == manager.video) {
            manager.InitVideo();
        } else {
            if (manager.video.IsEnable()) manager.video.Show();
            else manager.video.Load(1000);
        }
    }

}
