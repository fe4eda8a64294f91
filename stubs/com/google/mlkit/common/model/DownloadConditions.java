package com.google.mlkit.common.model;

/** Conditions a model download waits for; the stand-in's downloads need none. */
public class DownloadConditions {
  private final boolean wifiRequired;

  private DownloadConditions(boolean wifiRequired) {
    this.wifiRequired = wifiRequired;
  }

  public boolean isWifiRequired() {
    return wifiRequired;
  }

  /**
   * The library's builder also offers requireCharging.
   */
  public static class Builder {
    private boolean wifiRequired;

    public Builder requireWifi() {
      wifiRequired = true;
      return this;
    }

    public DownloadConditions build() {
      return new DownloadConditions(wifiRequired);
    }
  }
}
