/* Stand-in for OkGo 3's CacheMode (com.lzy.okgo): the cache policies a request can ask for. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only; nothing is cached. */
    NO_CACHE,
    /** Network first; a failed request falls back to the cached reply. */
    REQUEST_FAILED_READ_CACHE
}
