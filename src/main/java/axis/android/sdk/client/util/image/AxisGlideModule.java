package axis.android.sdk.client.util.image;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide module that enlarges the memory cache and bitmap pool by 20% and sets a 100MB disk cache;
 * it registers no components.
 */
public class AxisGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

        builder.setDecodeFormat(ImageLoader.IMAGE_DECODE_FORMAT);

        // Calculates memory/pool size used by Glide based off
        // the devices "memory class"
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // Max out the limit on memory cache to 20% more than the default
        int customMemoryCacheSize = (int) (1.2 * defaultMemoryCacheSize);
        // The int cast truncates: a 10,000,001 byte default becomes 12,000,001.
        int customBitmapPoolSize = (int) (1.2 * defaultBitmapPoolSize);

        // Max out the size of the disk cache to 100MB
        int diskCacheSize = 100 * 1024 * 1024;

        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
        // 100 * 1024 * 1024 is 104,857,600 bytes, kept in the app cache directory, which the
        // system may clear.
        builder.setDiskCache(new DiskLruCacheFactory(context.getApplicationContext().getCacheDir().getPath(),
                diskCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
