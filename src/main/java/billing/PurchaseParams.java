package billing;

/**
 * Parameters that carry the token of a purchase.
 */
public final class PurchaseParams {

  private String purchaseToken;

  /**
   * Returns the purchase token.
   */
  public String getPurchaseToken() {
    return purchaseToken;
  }

  /**
   * Builder for a {@link PurchaseParams}.
   */
  public static final class Builder {

    private String purchaseToken;

    private Builder() {}

    /**
     * Sets the purchase token.
     */
    public Builder setPurchaseToken(String purchaseToken) {
      this.purchaseToken = purchaseToken;
      return this;
    }

    /**
     * Throws when no token was set; an empty string passes.
     */
    public PurchaseParams build() {
      if (purchaseToken == null) {
        throw new IllegalArgumentException("Purchase token must be set");
      }

      // The private constructor means instances only come from this builder.
      PurchaseParams purchaseParams = new PurchaseParams();
      purchaseParams.purchaseToken = purchaseToken;
      return purchaseParams;
    }
  }

  /**
   * Returns a new builder instance.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  private PurchaseParams() {}
}
