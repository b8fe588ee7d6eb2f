/*
 * Customer and election settings as Gson fills them from the customer_info object of the
 * application-info reply. Any boolean flag absent from the JSON stays false and any absent string
 * stays null, so a missing is_blocked reads as not blocked.
 */
package braralor.member37417.all_data.net;

public class CustomerInfoFromServer
{
    public String e_name;
    public String l_name;
    public String prabhagno;
    public String contactno;
    public int election_type;
    public String l_electionname;
    public String e_electionname;
    public String l_symbol;
    public String e_symbol;
    public String e_partyname;
    public String l_partyname;
    public String activationkey_desktop;
    public String activationkey_mobile;
    public String app_id;
    public boolean is_blocked;
    public boolean is_allowupdate;
    public boolean is_blocked_single;
    public boolean is_expired;
    public boolean is_import_from_server;
    public boolean is_special_search;
    public boolean is_bluetooth_printer;
    /**
     * Base URLs are held as given; NetworkUtil appends paths straight onto such a base, so whether
     * it ends in a slash matters.
     */
    public String data_server_url;
    public String photo_server_url;
    public String survey_server_url;
    public boolean is_photo_allowed;
    public boolean is_secure_download;
    public boolean is_surname_available;
    public boolean is_survey;
    public String marketed_by;
    public String splash_image_path;    
	public String e_messagestart;
	public String l_messagestart;
	public String e_messageend;
	public String l_messageend;
	public String middle_name_seperator;
	public String election_identifier;
}
