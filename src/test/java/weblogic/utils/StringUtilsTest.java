/*
 * JUnit 4 tests that pin down what StringUtils returns for each helper: splitting, joining,
 * case-blind search, padding, escaping, replacing, the mangle hash, line wrapping, UTF length and
 * ISO-8859-1 byte conversion. Each test calls the static methods directly and compares the result
 * with a literal. The exception is the deprecated-path test, which sets a system property and then
 * loads a second copy of the class. That copy reads the property, so the same byte conversions run
 * through the other code branch.
 */
package weblogic.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Locale;
import org.junit.Test;

public class StringUtilsTest {

  @Test
  public void splitAtFirstDelimiter() {
    // Only the first '=' splits, so "val=x" stays whole; with no delimiter the second element is
    // an empty string.
    assertArrayEquals(new String[] {"key", "val=x"}, StringUtils.split("key=val=x", '='));
    assertArrayEquals(new String[] {"key", ""}, StringUtils.split("key", '='));
  }

  @Test
  public void splitCompletelyInAllThreeForms() {
    assertArrayEquals(new String[] {"a", "b", "c"}, StringUtils.splitCompletely("a,b;c", ",;"));
    assertArrayEquals(new String[] {"a", "b"}, StringUtils.splitCompletely(" a\tb\n"));
    // Passing true returns each delimiter as its own token between the pieces.
    assertArrayEquals(new String[] {"a", ",", "b"}, StringUtils.splitCompletely("a,b", ",", true));
  }

  @Test
  public void splitPartiallyKeepsTheRestWhole() {
    // The limit counts pieces, so the last piece keeps its inner spaces: 2 gives "a" and "b c d".
    assertArrayEquals(new String[] {"a", "b c d"}, StringUtils.splitPartially("a b c d", " ", 2));
    assertArrayEquals(new String[] {"a b  c"}, StringUtils.splitPartially("a b  c", " ", 1));
    // A limit of 0, or one above the piece count, splits fully.
    assertArrayEquals(new String[] {"a", "b", "c"}, StringUtils.splitPartially("a b c", " ", 0));
    assertArrayEquals(new String[] {"a", "b", "c"}, StringUtils.splitPartially("a b c", " ", 5));
  }

  @Test
  public void joinPutsTheSeparatorOnlyBetween() {
    String[] ss = {"a", "b", "c"};
    assertEquals("a, b, c", StringUtils.join(ss, ", "));
    // The end index is exclusive: indices 1 and 2 give "b-c".
    assertEquals("b-c", StringUtils.join(ss, "-", 1, 3));
    assertEquals("", StringUtils.join(null, ", "));
    assertEquals("", StringUtils.join(ss, ", ", 2, 2));
  }

  @Test
  public void searchIgnoringCase() {
    assertEquals(6, StringUtils.indexOfIgnoreCase("Hello World", "WORLD"));
    assertEquals(-1, StringUtils.indexOfIgnoreCase("Hello World", "moon"));
    // Starting at 1 skips the match at 0, so "AB" at 3 is found.
    assertEquals(3, StringUtils.indexOfIgnoreCase("abcABC", "ab", 1));
    assertEquals(-1, StringUtils.indexOfIgnoreCase("ab", "abc"));
    assertEquals(3, StringUtils.lastIndexOfIgnoreCase("abcABC", "AB"));
    assertEquals(-1, StringUtils.lastIndexOfIgnoreCase("abcABC", "bc", 5));
    assertEquals(-1, StringUtils.lastIndexOfIgnoreCase("ab", "abc"));
  }

  @Test
  public void firstAndLastCharAndUpto() {
    assertTrue(StringUtils.startsWith("/path", '/'));
    assertFalse(StringUtils.startsWith("", '/'));
    assertTrue(StringUtils.endsWith("path/", '/'));
    assertFalse(StringUtils.endsWith("", '/'));
    assertEquals("name", StringUtils.upto("name.ext", '.'));
    assertEquals("name", StringUtils.upto("name", '.'));
  }

  @Test
  public void ucfirstCapitalisesTheFirstLetter() {
    assertEquals("Hello", StringUtils.ucfirst("hello"));
  }

  @Test
  public void escapeStringForALiteral() {
    // Tab, newline, both quote kinds, backslash, backspace, form feed and carriage return each
    // become a backslash escape.
    assertEquals("a\\tb\\nc\\'d\\\"e\\\\f\\b\\f\\r", StringUtils.escapeString("a\tb\nc'd\"e\\f\b\f\r"));
  }

  @Test
  public void valueOfEveryType() {
    assertEquals("-2147483648", StringUtils.valueOf(Integer.MIN_VALUE));
    assertEquals("2147483647", StringUtils.valueOf(Integer.MAX_VALUE));
    // A null Object gives an empty string, not "null".
    assertEquals("", StringUtils.valueOf((Object) null));
    assertEquals("x", StringUtils.valueOf((Object) "x"));
    assertEquals("ab", StringUtils.valueOf(new char[] {'a', 'b'}));
    assertEquals("true", StringUtils.valueOf(true));
    assertEquals("c", StringUtils.valueOf('c'));
    assertEquals("-9000000000", StringUtils.valueOf(-9000000000L));
    assertEquals("1.5", StringUtils.valueOf(1.5f));
    assertEquals("2.25", StringUtils.valueOf(2.25d));
  }

  @Test
  public void padStringWidthGivesExactlyThatWidth() {
    assertEquals("ab   ", StringUtils.padStringWidth("ab", 5));
    // Longer input is cut to the width, and null is padded like an empty string.
    assertEquals("abc", StringUtils.padStringWidth("abcdef", 3));
    assertEquals("    ", StringUtils.padStringWidth((String) null, 4));
    assertEquals("", StringUtils.padStringWidth((String) null, 0));
    assertEquals("42  ", StringUtils.padStringWidth(42, 4));
    assertEquals("1.5 ", StringUtils.padStringWidth(1.5f, 4));
    // Numbers go through the same cut, so 123 at width 2 keeps its first two digits, "12".
    assertEquals("12", StringUtils.padStringWidth(123L, 2));
    assertEquals("2.5", StringUtils.padStringWidth(2.5d, 3));
  }

  @Test
  public void padNumberWidthWithZeros() {
    assertEquals("00042", StringUtils.padNumberWidth(42, 5));
    // Unlike padStringWidth, a wider number is kept whole.
    assertEquals("12345", StringUtils.padNumberWidth(12345, 2));
  }

  @Test
  public void replaceGlobalReplacesEveryMatch() {
    assertEquals("a::b::c", StringUtils.replaceGlobal("a.b.c", ".", "::"));
    // Matches are taken left to right without overlap: "aa" at 0 is replaced and the last 'a' is
    // left.
    assertEquals("Xa", StringUtils.replaceGlobal("aaa", "aa", "X"));
    assertEquals("abc", StringUtils.replaceGlobal("abc", "x", "y"));
  }

  @Test
  public void blankChecks() {
    assertTrue(StringUtils.isEmptyString(null));
    assertTrue(StringUtils.isEmptyString(""));
    // Whitespace-only text counts as empty.
    assertTrue(StringUtils.isEmptyString(" \t"));
    assertFalse(StringUtils.isEmptyString(" a"));
    assertTrue(StringUtils.isWhitespace(" \n"));
  }

  @Test
  public void mangleIsABase36HashOfTheChars() {
    // For "ab" the expected hash is 129*97 + 98 = 12611, written in base 36, so swapping the chars
    // changes it.
    assertEquals(Long.toString(129L * 'a' + 'b', 36), StringUtils.mangle("ab"));
    assertEquals(StringUtils.mangle("name"), StringUtils.mangle("name"));
    assertNotEquals(StringUtils.mangle("ab"), StringUtils.mangle("ba"));
  }

  @Test
  public void formatLinesBreaksBeforeAWordThatReachesTheWidth() {
    // Lines keep their trailing space. "the quick " reaches 10 chars, so it breaks after "the ".
    assertEquals("the \nquick \nbrown fox",
        StringUtils.formatLines("the quick brown fox", 10, Locale.ENGLISH));
    // An existing newline starts a new count, so "cd ef" fits in 6.
    assertEquals("ab\ncd ef", StringUtils.formatLines("ab\ncd ef", 6, Locale.ENGLISH));
  }

  @Test
  public void utfLengthAsWriteUtfWouldWrite() {
    // Counted as writeUTF encodes: 'a' is 1 byte, '\0' 2, é 2 and € 3, giving 8.
    assertEquals(8, StringUtils.getUTFLength("a\0\u00e9\u20ac"));
    // Each surrogate of the pair counts 3 bytes separately, so the pair counts 6, not 4.
    assertEquals(6, StringUtils.getUTFLength("\ud83d\ude00"));
  }

  @Test
  public void isoBytesToTextAndBack() {
    // 0xE9 decodes to é, one char per byte as in ISO-8859-1.
    byte[] data = {'x', (byte) 0xE9, 'y'};
    assertEquals("x\u00e9y", StringUtils.getString(data));
    assertEquals("\u00e9y", StringUtils.getString(data, 1, 2));
    byte[] b = new byte[5];
    // Chars 2 up to 5 ("cde") are written from index 1, and the other bytes stay zero.
    StringUtils.getBytes("abcdef", 2, 5, b, 1);
    assertArrayEquals(new byte[] {0, 'c', 'd', 'e', 0}, b);
  }

  @Test
  public void isoBytesTheSameThroughTheDeprecatedCalls() throws Exception {
    String property = StringUtils.class.getName() + ".useDeprecated";
    // The property is set before the class is loaded, so the fresh copy's static field can read
    // it.
    System.setProperty(property, "true");
    URL classes = StringUtils.class.getProtectionDomain().getCodeSource().getLocation();
    // A null parent makes the loader define its own StringUtils instead of reusing the one already
    // loaded.
    try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, null)) {
      Class<?> c = loader.loadClass(StringUtils.class.getName());
      Field flag = c.getDeclaredField("USE_DEPRECATED");
      flag.setAccessible(true);
      assertTrue(flag.getBoolean(null));
      byte[] data = {'x', (byte) 0xE9, 'y'};
      assertEquals("x\u00e9y", c.getMethod("getString", byte[].class).invoke(null, (Object) data));
      assertEquals("\u00e9y", c.getMethod("getString", byte[].class, int.class, int.class).invoke(null, data, 1, 2));
      byte[] b = new byte[5];
      c.getMethod("getBytes", String.class, int.class, int.class, byte[].class, int.class)
          .invoke(null, "abcdef", 2, 5, b, 1);
      assertArrayEquals(new byte[] {0, 'c', 'd', 'e', 0}, b);
    } finally {
      // Clearing the property keeps it from reaching other tests.
      System.clearProperty(property);
    }
  }

  @Test
  public void stringFromPartOfACharArray() {
    char[] data = new char[600];
    Arrays.fill(data, 'z');
    data[1] = 'a';
    assertEquals("az", StringUtils.getString(data, 1, 2));
    // A 599-char range is checked against the String constructor.
    assertEquals(new String(data, 1, 599), StringUtils.getString(data, 1, 599));
  }

  @Test
  public void strcmpIsNullSafe() {
    // Two nulls count as equal, and one null never equals a string.
    assertTrue(StringUtils.strcmp(null, null));
    assertFalse(StringUtils.strcmp(null, "a"));
    assertFalse(StringUtils.strcmp("a", null));
    assertTrue(StringUtils.strcmp("a", "a"));
  }
}
