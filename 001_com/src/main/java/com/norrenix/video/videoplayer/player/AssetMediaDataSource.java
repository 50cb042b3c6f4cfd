/*
 * Exposes a content URI's asset descriptor to the ijk player as a random-access byte source held
 * entirely in memory. getSize reports the descriptor's length and, on its first call, reads the
 * whole stream into cache; readAt then copies slices out of that array, so getSize must run before
 * any readAt. close releases the descriptor and drops the cache.
 */
package com.norrenix.video.videoplayer.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class AssetMediaDataSource implements IMediaDataSource {
    private AssetFileDescriptor assetFileDescriptor;
    private byte[] cache;

    /**
     * Returns null when the resolver cannot open the URI, so callers must check the result before
     * use.
     */
    public static AssetMediaDataSource open(Context context, Uri uri) {
        try {
            AssetFileDescriptor assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            return new AssetMediaDataSource(assetFileDescriptor);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public AssetMediaDataSource(AssetFileDescriptor descriptor) {
        assetFileDescriptor = descriptor;
    }

    private byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int read = input.read(buffer);
            if (read == -1) {
                break;
            }
            output.write(buffer, 0, read);
        }
        return output.toByteArray();
    }

    @Override
    public void close() throws IOException {
        if (assetFileDescriptor != null) {
            assetFileDescriptor.close();
        }
        assetFileDescriptor = null;
        cache = null;
    }

    @Override
    public long getSize() throws IOException {
        long size = assetFileDescriptor.getLength();
        // The stream is read only once; later calls reuse the array but still return the
        // descriptor's length.
        if (cache == null) {
            FileInputStream inputStream = assetFileDescriptor.createInputStream();
            cache = readAll(inputStream);
        }
        return size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (position >= cache.length) {
            return -1;
        }
        // Clamps a request that reaches the end: with a 100-byte cache, position 90 and size 20,
        // size becomes 10 and 10 is returned, while a position of 100 or more already returned -1
        // above.
        if ((position + size) >= cache.length) {
            size = (int) (cache.length - position);
            if (size > buffer.length) {
                size = buffer.length;
            }
        }
        System.arraycopy(cache, (int) position, buffer, offset, size);
        return size;
    }
}
