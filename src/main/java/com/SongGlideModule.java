/*
 * Registers a Glide loader that turns a Song into the raw bytes of the picture embedded in its
 * file, which Glide's own decoders then make into an image. One object serves as both the factory
 * and the loader. The fetcher reads the file within loadData and answers through the callback
 * exactly once, either with data or with a failure.
 */
package com;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;

import java.io.FileNotFoundException;
import java.nio.ByteBuffer;

/**
 * The app's Glide module (Glide generates GlideApp/GlideRequests from it): a Song loads as the art
 * embedded in its file. Without art the load fails and the request's placeholder stays.
 */
@GlideModule
public final class SongGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Prepend places this loader ahead of any others registered for Song, so it is tried
        // first.
        registry.prepend(Song.class, ByteBuffer.class, new SongArtLoader());
    }

    static final class SongArtLoader implements ModelLoader<Song, ByteBuffer>, ModelLoaderFactory<Song, ByteBuffer> {
        @Override
        public LoadData<ByteBuffer> buildLoadData(Song song, int width, int height, Options options) {
            // The cache key is the file path, so two Song objects with the same path share cached
            // art.
            return new LoadData<>(new ObjectKey(song.dataPath), new DataFetcher<ByteBuffer>() {
                @Override
                public void loadData(Priority priority, DataCallback<? super ByteBuffer> callback) {
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(song.dataPath);
                        byte[] art = retriever.getEmbeddedPicture();
                        retriever.release();
                        if (art == null) {
                            // Missing art is turned into an exception, so it takes the same
                            // onLoadFailed path as a read error.
                            throw new FileNotFoundException("no embedded art in " + song.dataPath);
                        }
                        // The art bytes are handed to Glide in a ByteBuffer, for its decoders to
                        // turn into an image.
                        callback.onDataReady(ByteBuffer.wrap(art));
                    } catch (Exception e) {
                        callback.onLoadFailed(e);
                    }
                }

                // Nothing to release, because the bytes are already in memory when the callback
                // fires.
                @Override
                public void cleanup() {
                }

                // The read happens inside loadData, so there is nothing in flight to stop.
                @Override
                public void cancel() {
                }

                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                // LOCAL marks the bytes as read from the device, which Glide's disk-cache strategy
                // takes into account.
                @Override
                public DataSource getDataSource() {
                    return DataSource.LOCAL;
                }
            });
        }

        /**
         * Every Song is accepted, so this loader serves every Song request.
         */
        @Override
        public boolean handles(Song song) {
            return true;
        }

        /**
         * The loader holds no state, so the factory hands out itself.
         */
        @Override
        public ModelLoader<Song, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return this;
        }

        @Override
        public void teardown() {
        }
    }
}
