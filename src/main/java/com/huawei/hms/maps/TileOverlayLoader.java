/*
 * Loads tiles for the map's tile overlays on a background thread pool. On each camera update it
 * walks every overlay from the map. For each one it cancels that overlay's outstanding requests in
 * the map's shared request list, fetches tile triples from the TileOverlayController, and submits
 * one task per tile, recording each future with the overlay id. reloadOverlay runs the same pass
 * for one overlay with forceLoad set, so tiles load even when the overlay marks them unavailable.
 */
package com.huawei.hms.maps;

import com.huawei.map.TileOverlayController;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class TileOverlayLoader implements CameraUpdateListener {
    private static ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "TileOverlayThread" + runnable.hashCode());
        }
    };
    private ExecutorService executor;
    private HWMapImpl map;
    private TileOverlayController overlayManager;
    private boolean forceLoad = false;

    TileOverlayLoader(HWMapImpl iMap) {
        // Nine fixed threads and an unbounded queue, so submissions are not rejected while the
        // pool runs; core-thread timeout lets every thread exit after 5 idle seconds.
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(9, 9, 5, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        poolExecutor.allowCoreThreadTimeOut(true);
        this.executor = poolExecutor;
        this.map = iMap;
        this.overlayManager = new TileOverlayController(iMap.getMapController());
    }

    private Future submit(Callable callable) {
        // After shutdown the executor is null, and this returns null instead of submitting.
        return this.executor != null ? this.executor.submit(callable) : null;
    }

    // Tiles come as flat (x, y, z) triples.
    private boolean isValidTileArray(int[] tiles) {
        return tiles != null && tiles.length > 0 && tiles.length % 3 == 0;
    }

    private void loadAllOverlays() {
        Map<Integer, TileOverlayImpl> overlays = this.map.getTileOverlays();
        if (overlays == null || overlays.isEmpty()) {
            return;
        }
        Iterator<TileOverlayImpl> itr = overlays.values().iterator();
        while (itr.hasNext()) {
            this.loadOverlayTiles(itr.next());
        }
    }

    private void loadOverlayTiles(TileOverlayImpl overlay) {
        List<NaviLineInfo> requests = this.map.getTileRequests();
        if (requests != null && requests.size() > 0) {
            Iterator<NaviLineInfo> iterator = requests.iterator();
            while (iterator.hasNext()) {
                NaviLineInfo request = iterator.next();
                if (request.getOverlayId() == overlay.getOverlayId()) {
                    // cancel(false) stops queued tasks but lets running ones finish; the entry is
                    // dropped from the shared list in both cases.
                    request.getFuture().cancel(false);
                    iterator.remove();
                }
            }
        }
        int[] tiles = this.overlayManager.getTiles(overlay.getOverlayId());
        if (this.isValidTileArray(tiles)) {
            // For [3, 5, 4, 3, 6, 4] this creates tiles (3, 5, 4) and (3, 6, 4). An invalid array
            // submits nothing, though the old requests were already cancelled above.
            for (int i = 0; i < tiles.length / 3; ++i) {
                int x = tiles[i * 3];
                int y = tiles[i * 3 + 1];
                int z = tiles[i * 3 + 2];
                TileCoordinate tile = new TileCoordinate(x, y, z);
                // Tiles the overlay reports as unavailable are skipped unless reloadOverlay has
                // set forceLoad.
                if (!overlay.isTileAvailable(tile) && !this.forceLoad) continue;
                requests.add(new NaviLineInfo(overlay.getOverlayId(), this.submit(new TileTaskFactory(this.overlayManager).createTask(overlay, tile))));
            }
        }
    }

    void shutdown() {
        if (this.executor != null) {
            // shutdownNow interrupts running tile tasks and discards queued ones.
            this.executor.shutdownNow();
        }
        this.executor = null;
    }

    @Override
    public void onUpdate(CameraPosition2 cameraPosition2) {
        this.loadAllOverlays();
    }

    public void reloadOverlay(TileOverlayImpl overlay) {
        // finally restores forceLoad even if loading throws, so later camera updates skip
        // unavailable tiles again.
        this.forceLoad = true;
        try {
            this.loadOverlayTiles(overlay);
        } finally {
            this.forceLoad = false;
        }
    }
}
