// Stand-in for the image loader's weak-reference memory cache (Universal Image Loader 1.9.5).
package com.a.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

public class d extends WeakMemoryCache {
}
