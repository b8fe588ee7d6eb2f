/*
 * Pairs assembly_no with parts, both kept as unparsed strings.
 */
package braralor.member37417.all_data.net;

public class CustomerAssemblyFromServer
{
	public String assembly_no;
	public String parts;
}
