/*
 * One assembly part from the server, with paired l_ and e_ text fields; int fields missing from
 * the JSON stay 0.
 */
package braralor.member37417.all_data.net;

public class AssemblyPartFromServer
{
	public int assembly_no;
	public String l_assembly_name;
	public String e_assembly_name;
	public int part_no;
	public String l_list_description;
	public String e_list_description;
	public int photoversion;
	public int idversion;
	public int dataversion;
	public String date_published;
	
	public String e_village;
	public String l_village;	
}
