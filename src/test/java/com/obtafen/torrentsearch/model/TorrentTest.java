/*
 * Checks Torrent.getSize, which shows a byte count in the first of KB, MB, GB or TB whose value is
 * under a thousand, cut, not rounded, to two decimals.
 */
package com.obtafen.torrentsearch.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TorrentTest {

    private static String size(double bytes) {
        Torrent torrent = new Torrent();
        torrent.size = (float) bytes;
        return torrent.getSize();
    }

    @Test
    public void theSizeTakesTheFirstUnitUnderAThousandAndIsTruncated() {
        assertEquals("0.0 KB", size(0));
        assertEquals("999.0 KB", size(999 * 1024));
        // 1000 * 1024 bytes is 1000 KB, not under a thousand, so MB: 1000 / 1024 = 0.976..., cut
        // to 0.97.
        assertEquals("0.97 MB", size(1000 * 1024));
        assertEquals("1.46 MB", size(1536000));
        assertEquals("1.0 MB", size(1048576));
        assertEquals("5.69 GB", size(6114656256L));
        assertEquals("0.97 TB", size(1000 * Math.pow(1024, 3)));
        assertEquals("2.0 TB", size(2 * Math.pow(1024, 4)));
    }
}
