package com.prisaria.revistasoho.android.purchasing;

public class PurchasingService {
    /**
     * What the store answered for a purchase: only the caller that builds it says it completed.
     */
    public static class PurchaseResponse {
        private final String _productId;
        private final boolean _completed;

        public PurchaseResponse(String productId, boolean completed) {
            _productId = productId;
            _completed = completed;
        }

        public String getProductId() {
            return _productId;
        }

        public boolean isCompleted() {
            return _completed;
        }
    }
}
