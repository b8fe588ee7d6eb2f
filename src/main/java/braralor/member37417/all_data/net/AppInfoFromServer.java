/*
 * Root object Gson builds from the application-info JSON; each field name, assemblly_parts
 * included, must match its JSON key.
 */
package braralor.member37417.all_data.net;

import java.util.List;

public class AppInfoFromServer
{
	public CustomerInfoFromServer customer_info;
	public List<AssemblyPartFromServer> assemblly_parts;
	public List<CustomerAssemblyFromServer> customer_assembly;
}
