/*
 * Holds one flag, hasNextPage, read and written through bean-style accessors.
 */
package com.telvanex.httprequest;

public class Paginator {
    private boolean hasNextPage;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
