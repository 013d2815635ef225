/*
 * Prints a few StringUtils results on fixed inputs: a split on comma and semicolon rejoined with
 * bars, padded fields, an escaped literal and a case-blind index.
 */
import weblogic.utils.StringUtils;

public class Example {
  public static void main(String[] args) {
    String[] parts = StringUtils.splitCompletely("red,green;blue", ",;");
    System.out.println(StringUtils.join(parts, " | "));
    System.out.println(StringUtils.padStringWidth("id", 6) + StringUtils.padNumberWidth(42, 5));
    System.out.println(StringUtils.escapeString("say \"hi\"\n"));
    System.out.println(StringUtils.indexOfIgnoreCase("Hello World", "WORLD"));
  }
}
