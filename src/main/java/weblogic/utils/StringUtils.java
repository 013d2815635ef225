/*
 * Offers static string helpers: splitting and joining, case-insensitive search, escaping, padding,
 * hashing to a short key, line wrapping, and conversions between chars, bytes and strings. The
 * class static initializer runs first and fixes two shared settings that later calls read: which
 * StringMaker builds strings from char arrays, and whether byte conversions use the deprecated
 * String APIs. The getString(char[]...) path goes through the chosen StringMaker; valueOf(int)
 * also relies on it. The byte-array overloads and getBytes read USE_DEPRECATED.
 */
package weblogic.utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.BreakIterator;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * superior string handling
 *
 */
public final class StringUtils {
	
	/**
	 * Chosen once in the static initializer; ReflectedStringMaker when String's (int, int, char[])
	 * constructor could be looked up and made accessible, otherwise the plain copying StringMaker.
	 */
	private static StringMaker stringMaker;
	  /**
	   * High byte given to the deprecated String(byte[], int, int, int) constructor, so each byte
	   * becomes a char in 0 to 255.
	   */
	  private static final int HI_BYTE = 0;
	  /**
	   * Read from the weblogic.utils.StringUtils.useDeprecated system property; false when unset
	   * or when reading it throws SecurityException.
	   */
	  private static final boolean USE_DEPRECATED;
	  /**
	   * ISO-8859-1 maps each byte to the char of the same value, so the deprecated and
	   * non-deprecated paths produce the same chars; every Java platform must support it, hence
	   * the AssertionError if it is reported missing.
	   */
	  public static final String DEFAULT_ENCODING = "ISO-8859-1";

	  static
	  {
	    Constructor constructor = null;
	    try {
	      Class[] paramTypes = { Integer.TYPE, 
	        Integer.TYPE, 
	        char[].class };
	      // The (int, int, char[]) constructor is non-public, so setAccessible is needed before it can
	      // be called.
	      constructor = String.class.getDeclaredConstructor(paramTypes);
	      constructor.setAccessible(true);
	    } catch (NoSuchMethodException ignore) {
	    }
	    catch (SecurityException ignore) {
	    }
	    // A failed lookup or setAccessible leaves constructor null, which selects the plain
	    // copying fallback.
	    if (constructor == null)
	      stringMaker = new StringMaker();
	    else
	      stringMaker = new ReflectedStringMaker(constructor);
	    boolean b = false;
	    try {
	      b = Boolean.getBoolean("weblogic.utils.StringUtils.useDeprecated");
	    }
	    catch (SecurityException ignore) {
	    }
	    USE_DEPRECATED = b;
	  }

	  private StringUtils()
	  {
	  }

  /**
   * Splits at the first delim only; without one the result is {s, ""}, e.g. split("a=b=c", '=')
   * gives {"a", "b=c"}.
   */
  public static String[] split(String s, char delim) {
    String[] result = { s, "" };
    int pos = s.indexOf(delim);
    if (pos != -1) {
      result[0] = s.substring(0, pos);
      result[1] = s.substring(pos + 1);
    }
    return result;
  }

  public static String[] splitCompletely(String s, String delims, boolean delimtoo)
  {
    return splitCompletely(new StringTokenizer(s, delims, delimtoo));
  }

  public static String[] splitCompletely(String s, String delims) {
    return splitCompletely(new StringTokenizer(s, delims));
  }

  public static String[] splitCompletely(String s) {
    return splitCompletely(new StringTokenizer(s));
  }

  private static String[] splitCompletely(StringTokenizer st) {
    int count = st.countTokens();
    String[] splitstrings = new String[count];
    for (int i = 0; i < count; i++) {
      splitstrings[i] = st.nextToken();
    }
    return splitstrings;
  }

  /**
   * With len 0 or len at least the token count, every token is returned; otherwise the last slot
   * holds the rest of the string.
   */
  public static String[] splitPartially(String s, String delims, int len)
  {
    StringTokenizer st = new StringTokenizer(s, delims);
    int count = st.countTokens();
    String[] splitstrings;
    if ((len == 0) || (len >= count)) {
      splitstrings = new String[count];
      for (int i = 0; i < count; i++)
        splitstrings[i] = st.nextToken();
    }
    else {
      splitstrings = new String[len];
      int i = 0;
      for (i = 0; i < len - 1; i++) {
        splitstrings[i] = st.nextToken();
      }
      // nextToken("") empties the delimiter set, so it returns the remainder including delimiters;
      // for "a,b,c,d" with "," and len 2 the result is {"a", "b,c,d"}.
      splitstrings[i] = st.nextToken() + st.nextToken("");
    }
    return splitstrings;
  }

  public static String join(String[] ss, String c)
  {
    if (ss == null) ss = new String[0];
    return join(ss, c, 0, ss.length);
  }

  /**
   * Joins ss[st] up to ss[end - 1], putting c only between elements, so {"x","y","z"} with "-" and
   * 0..3 gives "x-y-z".
   */
  public static String join(String[] ss, String c, int st, int end) {
    if (ss == null) ss = new String[0];
    UnsyncStringBuffer buf = new UnsyncStringBuffer();
    for (int i = st; i < end; i++) {
      buf.append(ss[i]);
      if (i < end - 1) buf.append(c);
    }
    return buf.toString();
  }

  public static int indexOfIgnoreCase(String s, String sub) {
    return indexOfIgnoreCase(s, sub, 0);
  }

  public static int indexOfIgnoreCase(String s, String sub, int offset) {
    // Tries each start from offset up to the last index where sub still fits.
    for (int i = offset; i < s.length() - sub.length() + 1; i++)
      if (s.regionMatches(true, i, sub, 0, sub.length()))
        return i;
    return -1;
  }

  public static int lastIndexOfIgnoreCase(String s, String sub) {
    return lastIndexOfIgnoreCase(s, sub, 0);
  }

  public static int lastIndexOfIgnoreCase(String s, String sub, int offset)
  {
    // Scans backwards from the last index where sub fits; offset is the lowest start checked, not
    // where the search begins.
    for (int i = s.length() - sub.length(); i >= offset; i--)
      if (s.regionMatches(true, i, sub, 0, sub.length()))
        return i;
    return -1;
  }

  public static boolean startsWith(String s, char ch) {
    return ((s.length() > 0) && (s.charAt(0) == ch));
  }

  public static boolean endsWith(String s, char ch) {
    return ((s.length() > 0) && (s.charAt(s.length() - 1) == ch));
  }

  public static String upto(String s, char ch) {
    int pos = s.indexOf(ch);
    if (pos != -1)
      return s.substring(0, pos);
    return s;
  }

  public static String ucfirst(String s) {
    return Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }

  /**
   * Escapes backspace, tab, newline, form feed, carriage return, both quote kinds and backslash
   * with Java-style backslash sequences; other chars pass through.
   */
  public static String escapeString(String str)
  {
    UnsyncStringBuffer returnString = new UnsyncStringBuffer(str.length());
    for (int i = 0; i < str.length(); i++) {
      switch (str.charAt(i)) {
      case '\b':
        returnString.append("\\b");
        break;
      case '\t':
        returnString.append("\\t");
        break;
      case '\n':
        returnString.append("\\n");
        break;
      case '\f':
        returnString.append("\\f");
        break;
      case '\r':
        returnString.append("\\r");
        break;
      case '\'':
        returnString.append("\\'");
        break;
      case '"':
        returnString.append("\\\"");
        break;
      case '\\':
        returnString.append("\\\\");
        break;
      default:
        returnString.append(str.charAt(i));
      }
    }
    return returnString.toString();
  }

  /**
   * Digits are built in negative space because negating Integer.MIN_VALUE overflows; 11 chars fit
   * "-2147483648".
   */
  public static String valueOf(int i) {
    char[] buf = new char[11];
    int charPos = buf.length;

    boolean negative = i < 0;
    if (!negative) {
      i = -i;
    }

    while (i <= -10) {
      // For -123 the loop writes 3 then 2 leaving i at -1, the line after it writes 1, and the
      // sign gives "-123".
      buf[(--charPos)] = Character.forDigit(-(i % 10), 10);
      i /= 10;
    }
    buf[(--charPos)] = Character.forDigit(-i, 10);

    if (negative) {
      buf[(--charPos)] = '-';
    }

    return getString(buf, charPos, buf.length - charPos);
  }

  public static String valueOf(Object obj) {
    return obj == null ? "" : obj.toString();
  }

  public static String valueOf(char[] data) {
    return new String(data);
  }

  public static String valueOf(boolean b) {
    return b ? "true" : "false";
  }

  public static String valueOf(char c) {
    return new String(new char[] { c });
  }

  public static String valueOf(long l) {
    return Long.toString(l, 10);
  }

  public static String valueOf(float f) {
    return Float.toString(f);
  }

  public static String valueOf(double d) {
    return Double.toString(d);
  }

  /**
   * Positions from inst's length up to i are filled with spaces; a null inst gives i spaces.
   */
  public static String padStringWidth(String inst, int i)
  {
    UnsyncStringBuffer sb;
    if (inst != null) {
      sb = new UnsyncStringBuffer(inst);
      sb.setLength(i);
      for (int j = inst.length(); j < i; j++)
        sb.setCharAt(j, ' ');
    }
    else {
      sb = new UnsyncStringBuffer(i);
      sb.setLength(i);
      for (int j = 0; j < i; j++)
        sb.setCharAt(j, ' ');
    }
    return sb.toString();
  }

  public static String padStringWidth(int inst, int i)
  {
    return padStringWidth(String.valueOf(inst), i);
  }

  public static String padStringWidth(float inst, int i)
  {
    return padStringWidth(String.valueOf(inst), i);
  }

  public static String padStringWidth(long inst, int i)
  {
    return padStringWidth(String.valueOf(inst), i);
  }

  public static String padStringWidth(double inst, int i)
  {
    return padStringWidth(String.valueOf(inst), i);
  }

  /**
   * Emits one digit per power of ten from 10^(size-1) down, so 42 with size 4 gives "0042"; a
   * value with more digits than size puts the extra high digits in the first append, e.g. 12345
   * with size 3 gives "12345".
   */
  public static String padNumberWidth(long inst, int size)
  {
    UnsyncStringBuffer sb = new UnsyncStringBuffer(size);
    long divisor = 0L;
    long leadChar = 0L;
    for (int i = size - 1; i >= 0; i--) {
      divisor = (long)Math.pow(10.0D, i);
      leadChar = inst / divisor;
      sb.append(leadChar);
      inst -= leadChar * divisor;
    }
    return sb.toString();
  }

  /**
   * Copies the text between matches and appends replacement for each occurrence, scanning left to
   * right without rescanning inserted text.
   */
  public static String replaceGlobal(String str, String pattern, String replacement)
  {
    UnsyncStringBuffer sb = new UnsyncStringBuffer();
    int ls;
    for (int idx = 0; ; ) {
      ls = idx;
      idx = str.indexOf(pattern, idx);
      if (idx < 0) break;
      sb.append(str.substring(ls, idx));
      sb.append(replacement);
      idx += pattern.length();
    }

    // ls holds the end of the last match, so this appends the unmatched tail.
    sb.append(str.substring(ls));
    return sb.toString();
  }

  /**
   * Null, empty and all-whitespace strings all count as empty.
   */
  public static boolean isEmptyString(String inst) {
    return (inst == null) || (inst.length() == 0) || (isWhitespace(inst));
  }

  public static boolean isWhitespace(String inst) {
    for (int i = 0; i < inst.length(); i++) {
      if (!Character.isWhitespace(inst.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Polynomial hash with base 129 in a long that wraps on overflow, printed in base 36; "ab" gives
   * 129*97+98 = 12611, which is "9qb", and a wrapped negative value keeps a leading '-'.
   */
  public static String mangle(String name)
  {
    char[] chars = name.toCharArray();
    long mangled = 0L;
    for (int i = 0; i < chars.length; i++)
      mangled = 129L * mangled + chars[i];
    return Long.toString(mangled, 36);
  }

  /**
   * Wraps text at line-break opportunities from the locale's BreakIterator, inserting a newline
   * before a segment that would bring the column count to length or beyond.
   */
  public static String formatLines(String text, int length, Locale loc)
  {
    StringBuffer sb = new StringBuffer();
    BreakIterator wordIterator = BreakIterator.getLineInstance(loc);
    wordIterator.setText(text);
    int start = wordIterator.first();
    int end = wordIterator.next();
    int pos = 0;
    while (end != BreakIterator.DONE) {
      String word = text.substring(start, end);
      pos += word.length();
      if (pos >= length) {
        sb.append("\n");
        pos = word.length();
      }
      sb.append(word);
      // A segment holding a newline resets the column count, so existing line breaks restart the
      // measure.
      if (word.indexOf("\n") >= 0) pos = 0;
      start = end;
      end = wordIterator.next();
    }
    return new String(sb);
  }

  public static int getUTFLength(String s) {
    int utflength = 0;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if ((c >= '\001') && (c <= 127)) {
        utflength++;
      }
      else if (c > 2047) {
        utflength += 3;
      }
      else {
        utflength += 2;
      }
    }

    return utflength;
  }

  public static String getString(byte[] data)
  {
    return getString(data, 0, data.length);
  }

  public static String getString(byte[] data, int offset, int len)
  {
    if (USE_DEPRECATED) {
      return new String(data, HI_BYTE, offset, len);
    }
    try {
      return new String(data, offset, len, DEFAULT_ENCODING);
    } catch (UnsupportedEncodingException uee) {
      throw new AssertionError(uee);
    }
  }

  /**
   * In both branches len acts as an exclusive end index: chars offset to len-1 go into array from
   * start, matching the deprecated getBytes(srcBegin, srcEnd, dst, dstBegin) signature.
   */
  public static void getBytes(String s, int offset, int len, byte[] array, int start)
  {
    if (USE_DEPRECATED) {
      s.getBytes(offset, len, array, start);
    }
    else
      try {
        // Encodes the whole string and then copies only the requested byte range.
        System.arraycopy(s.getBytes(DEFAULT_ENCODING), offset, array, start, len - offset);
      } catch (UnsupportedEncodingException uee) {
        throw new AssertionError(uee);
      }
  }

  public static String getString(char[] data, int offset, int len)
  {
    return stringMaker.getString(data, offset, len);
  }

  /**
   * Null-safe equality: two nulls are equal, one null against a non-null string is not.
   */
  public static boolean strcmp(String one, String two)
  {
    if ((one == null) && (two == null)) return true;
    if (one == null) return two.equals(one);
    return one.equals(two);
  }

  /**
   * Builds long strings through String's non-public (offset, count, value) constructor.
   */
  private static class ReflectedStringMaker extends StringMaker
  {
    private final Constructor constructor;

    ReflectedStringMaker(Constructor constructor)
    {
      this.constructor = constructor;
    }

    /**
     * Passes the arguments in the (offset, count, value) order the reflected constructor takes, so
     * the new String is built from data without a copy.
     */
    public String getString(char[] data, int offset, int len)
    {
      // Lengths under 512 use the copying constructor in the superclass.
      if (len < 512)
        return super.getString(data, offset, len);
      Object[] args = { new Integer(offset), new Integer(len), data };
      try {
        return (String)this.constructor.newInstance(args);
      }
      catch (InstantiationException ignore) {
        // Instantiation and access failures fall back to the copying constructor rather than
        // failing the call.
        return super.getString(data, offset, len);
      }
      catch (IllegalAccessException ignore) {
      }
      catch (InvocationTargetException e) {
        // Exceptions thrown inside the constructor are rethrown as the underlying
        // RuntimeException.
        throw (RuntimeException) e.getTargetException();
      }
      return super.getString(data, offset, len);
    }
  }

  /**
   * Default builder that copies the given range of chars into a new String.
   */
  private static class StringMaker
  {
    public String getString(char[] data, int offset, int len)
    {
      return new String(data, offset, len);
    }
  }
}
