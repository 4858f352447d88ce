/*
 * Clears both caches of the shared image loader in one run, so images shown afterwards are loaded
 * again from their URLs.
 */
package com.eldetix.pricesmart.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Empties the image loader's memory and disk caches.
 */
class CacheClearTask implements Runnable {
    final MoreFragment outer;

    CacheClearTask(MoreFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }
}
