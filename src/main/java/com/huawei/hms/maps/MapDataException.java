/*
 * Unchecked exception carrying only a detail message; callers need not declare it.
 */
package com.huawei.hms.maps;

public class MapDataException extends RuntimeException {
  public MapDataException(String message) {
    super(message);
  }
}
