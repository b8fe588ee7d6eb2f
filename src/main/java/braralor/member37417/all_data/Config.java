/*
 * Holds the server base address as one shared constant.
 */
package braralor.member37417.all_data;

public class Config {
public static final String SERVER_URL="http://cpanel.sample-vendor.example";

}
