package billing;

/**
 * Params that carry a product type.
 */
public final class ProductParams {

  private final String productType;

  private ProductParams(Builder builder) {
    this.productType = builder.productType;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Returns the product type.
   */
  public final String getProductType() {
    return productType;
  }

  /**
   * Builder for a {@link ProductParams}.
   */
  public static class Builder {

    private String productType;

    private Builder() {}

    /**
     * Sets the product type.
     */
    public Builder setProductType(String productType) {
      this.productType = productType;
      return this;
    }

    public ProductParams build() {
      // Only null is rejected; any non-null string, even an empty one, is accepted.
      if (productType == null) {
        throw new IllegalArgumentException("Product type must be set");
      }
      return new ProductParams(this);
    }
  }
}
