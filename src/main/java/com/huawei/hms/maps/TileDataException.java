/*
 * Unchecked exception carrying only a detail message; callers need not declare it.
 */
package com.huawei.hms.maps;

public class TileDataException extends RuntimeException {
  public TileDataException(String message) {
    super(message);
  }
}
