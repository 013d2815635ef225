package weblogic.utils;

/**
 * A growable character buffer like StringBuffer, but without its locking: for use by one thread.
 */
public final class UnsyncStringBuffer {

  private final StringBuilder buf;

  public UnsyncStringBuffer() {
    buf = new StringBuilder();
  }

  /**
   * Starts empty, with room for capacity chars.
   */
  public UnsyncStringBuffer(int capacity) {
    buf = new StringBuilder(capacity);
  }

  public UnsyncStringBuffer(String s) {
    buf = new StringBuilder(s);
  }

  public UnsyncStringBuffer append(String s) {
    buf.append(s);
    return this;
  }

  public UnsyncStringBuffer append(char c) {
    buf.append(c);
    return this;
  }

  public UnsyncStringBuffer append(long l) {
    buf.append(l);
    return this;
  }

  /**
   * A shorter length cuts the text; a longer one pads it with '\0'.
   */
  public void setLength(int length) {
    buf.setLength(length);
  }

  public void setCharAt(int index, char c) {
    buf.setCharAt(index, c);
  }

  public String toString() {
    return buf.toString();
  }
}
