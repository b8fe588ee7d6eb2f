/*
 * Every public method but saveVoters goes through query or execute, which open the database, run
 * one statement and close it again. saveVoters holds its own connection for a transaction.
 * Language-dependent columns are chosen by english(), which reads BaseActivity.LANG_PREF, so
 * initializeLanguageAndLabel must have run for names, professions and customer info to follow the
 * selected language. The appinfo and activation tables are treated as single rows: reads take the
 * first row, and updates have no where clause.
 */
package braralor.member37417.all_data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.ArrayList;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.activation.ActivationBean;
import braralor.member37417.all_data.model.ActivationDetails;
import braralor.member37417.all_data.model.AppInfoBean;
import braralor.member37417.all_data.model.BraralorLabels;
import braralor.member37417.all_data.model.CountByBean;
import braralor.member37417.all_data.model.LanguageBean;
import braralor.member37417.all_data.model.NewVoter;
import braralor.member37417.all_data.model.ProfesionBean;
import braralor.member37417.all_data.model.VoterBean;
import braralor.member37417.all_data.net.AppInfoFromServer;
import braralor.member37417.all_data.net.AssemblyPartFromServer;
import braralor.member37417.all_data.net.CustomerInfoFromServer;

/**
 * All reads and writes of the app's tables. Each call opens the database and closes it again.
 */
public class VoterDao {
	/**
	 * Column order matters: getVoters reads by index and saveVoters binds values in this same
	 * order.
	 */
	private static final String VOTER_COLUMNS = "assembly_no, part_no, sr_no, card_no, first_name, middle_name, last_name, e_first_name, e_middle_name, e_last_name, sex, age, house_no, address, mobno1, cast_name, profession_name, demands";
	private DBConnection con;

	/**
	 * Turns the cursor's current row into one result; query calls it once per row.
	 */
	private interface RowReader<T> {
		T read(Cursor c);
	}

	public VoterDao(Context context) {
		con = new DBConnection(context);
	}

	/**
	 * Collects one object per row in cursor order; no rows gives an empty list. The database is
	 * closed in finally even when the SQL or the reader throws.
	 */
	private <T> ArrayList<T> query(String sql, String[] args, RowReader<T> reader) {
		ArrayList<T> rows = new ArrayList<T>();
		SQLiteDatabase db = con.openDataBase();
		try {
			Cursor c = db.rawQuery(sql, args);
			while (c.moveToNext()) {
				rows.add(reader.read(c));
			}
			c.close();
		} finally {
			db.close();
		}
		return rows;
	}

	/**
	 * Binds args in order to the ? marks and runs a statement that returns no rows.
	 */
	private void execute(String sql, Object... args) {
		SQLiteDatabase db = con.openDataBase();
		try {
			db.execSQL(sql, args);
		} finally {
			db.close();
		}
	}

	private static boolean english() {
		return BaseActivity.LANG_PREF.equals("e");
	}

	public AppInfoBean getApplicationInformation() {
		// get(0) needs at least one appinfo row; an empty table throws IndexOutOfBoundsException.
		return query("select app_id, brandname, member1name, marketed_by, assemblyname, prabhagno, contactno, is_survey, data_server_url, symbol from appinfo", null, c -> {
			AppInfoBean appInfo = new AppInfoBean();
			appInfo.setAppId(c.getString(0));
			appInfo.setBrandname(c.getString(1));
			appInfo.setMember1name(c.getString(2));
			appInfo.setMarketedBy(c.getString(3));
			appInfo.setAssemblyname(c.getString(4));
			appInfo.setPrabhagno(c.getString(5));
			appInfo.setContactno(c.getString(6));
			// Flag columns hold 1 for true; any other value reads as false.
			appInfo.setSurvey(c.getInt(7) == 1);
			appInfo.setDataServerUrl(c.getString(8));
			appInfo.setSymbol(c.getString(9));
			return appInfo;
		}).get(0);
	}

	/**
	 * Keeps what the app shows of the customer, in the selected language; the assembly name is
	 * that of the first part the server lists.
	 */
	public void saveCustomerInfo(AppInfoFromServer info) {
		CustomerInfoFromServer ci = info.customer_info;
		String assemblyName = "";
		// With no parts listed, the assembly name is stored as an empty string.
		if (!info.assemblly_parts.isEmpty()) {
			AssemblyPartFromServer part = info.assemblly_parts.get(0);
			assemblyName = english() ? part.e_assembly_name : part.l_assembly_name;
		}
		// No where clause, so every appinfo row is updated; is_survey is stored as 1 or 0.
		execute("update appinfo set member1name=?, assemblyname=?, prabhagno=?, contactno=?, marketed_by=?, is_survey=?, data_server_url=?, symbol=?",
				english() ? ci.e_name : ci.l_name, assemblyName, ci.prabhagno, ci.contactno, ci.marketed_by, ci.is_survey ? 1 : 0,
				ci.data_server_url, english() ? ci.e_symbol : ci.l_symbol);
	}

	public ActivationBean getActivationInfo() {
		// Like the app info, this reads only the first activation row and throws if there is none.
		return query("select activated, activation_key, activation_type, blocked from activation", null, c -> {
			ActivationBean activation = new ActivationBean();
			activation.setActivated(c.getInt(0) == 1);
			activation.setKey(c.getString(1));
			activation.setActivationType(c.getInt(2));
			activation.setBlocked(c.getInt(3) == 1);
			return activation;
		}).get(0);
	}

	public void activateApp(String imei, String userName, String contactNo, String emailId, String candidateName) {
		// updated=0 is cleared together with the new details; activationDetailsSent sets it back
		// to 1.
		execute("update activation set activated=1, device_id=?, username=?, contactno=?, email_id=?, candidate_name=?, updated=0",
				imei, userName, contactNo, emailId, candidateName);
	}

	public ActivationDetails getActivationDetails() {
		return query("select device_id, username, email_id, contactno, candidate_name, updated from activation", null, c -> {
			ActivationDetails details = new ActivationDetails();
			details.setDeviceid(c.getString(0));
			details.setUsername(c.getString(1));
			details.setEmailId(c.getString(2));
			details.setContactno(c.getString(3));
			details.setCandidateName(c.getString(4));
			details.setUpdated(c.getInt(5) == 1);
			return details;
		}).get(0);
	}

	public void activationDetailsSent() {
		execute("update activation set updated=1");
	}

	/**
	 * Clears activated and updated together, leaving the stored key and details in place.
	 */
	public void reactivate() {
		execute("update activation set activated=0, updated=0");
	}

	public ArrayList<LanguageBean> getLanguages() {
		return query("select id, description, selected from languages order by id", null, c -> {
			LanguageBean language = new LanguageBean();
			language.setId(c.getInt(0));
			language.setDescription(c.getString(1));
			language.setSelected(c.getInt(2) == 1);
			return language;
		});
	}

	public void selectlanguage(LanguageBean language) {
		// (id=?) evaluates to 1 for the chosen row and 0 for every other, so one statement selects
		// the new language and deselects the rest.
		execute("update languages set selected=(id=?)", language.getId());
	}

	/**
	 * Loads the selected language's column of the labels table into BaseActivity.braralorLabels
	 * and sets LANG_PREF and LANG_NAME from it.
	 */
	public void initializeLanguageAndLabel() {
		// get(0) needs a selected language row. prefix becomes LANG_PREF, and label_column names
		// the labels column to read.
		String[] language = query("select prefix, label_column from languages where selected=1", null,
				c -> new String[] { c.getString(0), c.getString(1) }).get(0);
		// BraralorLabels keeps one static map that each new instance replaces, so fill it only once
		// it is in place.
		BaseActivity.braralorLabels = new BraralorLabels();
		// The column name is spliced into the SQL because ? binds only values, not identifiers.
		// The reader returns null, so the list query builds is discarded.
		query("select key, " + language[1] + " from labels", null, c -> {
			BaseActivity.braralorLabels.put(c.getString(0), c.getString(1));
			return null;
		});
		// english() reads LANG_PREF for every language-dependent query, so later calls follow this
		// change.
		BaseActivity.LANG_PREF = language[0];
		BaseActivity.LANG_NAME = language[0].equals("e") ? "english" : "local";
	}

	/**
	 * Replaces the part's voters with those downloaded and records the part at its dataversion.
	 */
	public void saveVoters(AssemblyPartFromServer part, VoterBean[] voters) {
		SQLiteDatabase db = con.openDataBase();
		try {
			db.beginTransaction();
			// Deleting both the part's voters and its parts row before inserting makes a
			// redownload replace the part rather than duplicate it.
			String[] key = { "" + part.assembly_no, "" + part.part_no };
			db.delete("voters", "assembly_no=? and part_no=?", key);
			db.delete("parts", "assembly_no=? and part_no=?", key);
			// The dataversion is bound twice, as both the stored and the server version, so
			// getPartsToUpdate skips the part until a newer server version is recorded.
			db.execSQL("insert into parts values(?, ?, ?, ?, ?, ?)", new Object[] { part.assembly_no, part.part_no,
					part.l_list_description, part.e_list_description, part.dataversion, part.dataversion });
			for (VoterBean v : voters) {
				db.execSQL("insert into voters(" + VOTER_COLUMNS + ") values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { part.assembly_no, part.part_no, v.getSrNo(), v.getCardNo(), v.getFirstName(),
								v.getMiddleName(), v.getLastName(), v.geteFirstName(), v.geteMiddleName(), v.geteLastName(),
								v.getSex(), v.getAge(), v.getHouseNo(), v.getAddress(), v.getMobno1(), v.getCastName(),
								v.getProfessionName(), v.getDemands() });
			}
			// Reached only if every insert succeeded; otherwise endTransaction rolls back, and the
			// part's old voters and row remain.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void updateServerDataversion(int assemblyNo, int partNo, int dataversion) {
		// Changes only a part already in parts; an unknown part matches no row and nothing
		// happens.
		execute("update parts set server_dataversion=? where assembly_no=? and part_no=?", dataversion, assemblyNo, partNo);
	}

	/**
	 * Downloaded parts whose server dataversion is newer, each at that version.
	 */
	public ArrayList<AssemblyPartFromServer> getPartsToUpdate() {
		// Each result's dataversion is the server version, the one a redownload would bring; a
		// part stored at 3 with server version 5 comes back at 5.
		return query("select assembly_no, part_no, l_list_description, e_list_description, server_dataversion from parts where server_dataversion>dataversion order by assembly_no, part_no", null, c -> {
			AssemblyPartFromServer part = new AssemblyPartFromServer();
			part.assembly_no = c.getInt(0);
			part.part_no = c.getInt(1);
			part.l_list_description = c.getString(2);
			part.e_list_description = c.getString(3);
			part.dataversion = c.getInt(4);
			return part;
		});
	}

	/**
	 * The voters' full name in the selected language's columns, for matching in SQL.
	 */
	private static String nameColumns() {
		// Parts are joined with single spaces. In SQLite, a null part makes the whole
		// concatenation null, so such a voter matches no name search.
		return english() ? "(e_first_name||' '||e_middle_name||' '||e_last_name)" : "(first_name||' '||middle_name||' '||last_name)";
	}

	/**
	 * Appends the condition and its trimmed value only when value has text, which keeps each ? in
	 * step with args.
	 */
	private static void criterion(StringBuilder where, ArrayList<String> args, String value, String condition) {
		if (value != null && !value.trim().equals("")) {
			where.append(" and ").append(condition);
			args.add(value.trim());
		}
	}

	/**
	 * Voters that match the extras: a group (the listBy column equal to listValue) and the advance
	 * search's name, ageFrom, ageTo, sex and partNo. A criterion that is absent or blank matches all.
	 */
	public ArrayList<VoterBean> getVoters(Bundle extras) {
		// 1=1 lets every criterion be appended with " and " without special-casing the first one.
		StringBuilder where = new StringBuilder("1=1");
		ArrayList<String> args = new ArrayList<String>();
		// listBy is spliced into the SQL as given, so it may be a column name or an expression;
		// listValue is bound as its value.
		if (extras.getString("listBy") != null) {
			where.append(" and ").append(extras.getString("listBy")).append("=?");
			args.add(extras.getString("listValue"));
		}
		// Matches the text anywhere in the full name, so "pat" finds "Ravi Kumar Patil"; SQLite
		// LIKE ignores case for ASCII letters.
		criterion(where, args, extras.getString("name"), nameColumns() + " like '%'||?||'%'");
		// Bundle values are text, so they are cast to integer to compare numerically. With ageFrom
		// "9", age 25 matches, which a text comparison would reject.
		criterion(where, args, extras.getString("ageFrom"), "age>=cast(? as integer)");
		criterion(where, args, extras.getString("ageTo"), "age<=cast(? as integer)");
		criterion(where, args, extras.getString("sex"), "sex=?");
		criterion(where, args, extras.getString("partNo"), "part_no=cast(? as integer)");
		// Results come in roll order: assembly, then part, then serial number.
		return query("select " + VOTER_COLUMNS + " from voters where " + where + " order by assembly_no, part_no, sr_no",
				args.toArray(new String[0]), c -> {
			VoterBean v = new VoterBean();
			v.setAssemblyNo(c.getString(0));
			v.setPartNo(c.getString(1));
			v.setSrNo(c.getString(2));
			v.setCardNo(c.getString(3));
			v.setFirstName(c.getString(4));
			v.setMiddleName(c.getString(5));
			v.setLastName(c.getString(6));
			v.seteFirstName(c.getString(7));
			v.seteMiddleName(c.getString(8));
			v.seteLastName(c.getString(9));
			v.setSex(c.getString(10));
			v.setAge(c.getString(11));
			v.setHouseNo(c.getString(12));
			v.setAddress(c.getString(13));
			v.setMobno1(c.getString(14));
			v.setCastName(c.getString(15));
			v.setProfessionName(c.getString(16));
			v.setDemands(c.getString(17));
			return v;
		});
	}

	/**
	 * The groups of a column (or an expression over the voters' columns) with their voter counts.
	 */
	public ArrayList<CountByBean> getCountBy(String column) {
		// group by 1 and order by 1 refer to the first selected item, so column may be a whole
		// expression such as ChartMainActivity.AGE_GROUPS; groups come back sorted by that value.
		return query("select " + column + ", count(*) from voters group by 1 order by 1", null,
				c -> new CountByBean(c.getString(0), c.getInt(1)));
	}

	public void updateSurvey(VoterBean v) {
		// Only the survey fields change; the voter is found by assembly, part and serial number.
		execute("update voters set mobno1=?, cast_name=?, profession_name=?, demands=? where assembly_no=? and part_no=? and sr_no=?",
				v.getMobno1(), v.getCastName(), v.getProfessionName(), v.getDemands(), v.getAssemblyNo(), v.getPartNo(), v.getSrNo());
	}

	public ArrayList<ProfesionBean> getProfessions() {
		return query("select profession_name, e_profession_name from professions", null, c -> {
			ProfesionBean profession = new ProfesionBean();
			profession.setlProfessionName(c.getString(0));
			profession.seteProfessionName(c.getString(1));
			// professionName holds the name in the selected language, alongside both raw names.
			profession.setProfessionName(english() ? c.getString(1) : c.getString(0));
			return profession;
		});
	}

	public ArrayList<NewVoter> getNewVoters() {
		return query("select name, village, mobile_no from new_voters", null, c -> new NewVoter(c.getString(0), c.getString(1), c.getString(2)));
	}

	public void addNewVoter(NewVoter newVoter) {
		// The insert has no column list, so values fill the table's columns in declared order.
		execute("insert into new_voters values(?, ?, ?)", newVoter.getName(), newVoter.getVillage(), newVoter.getMobile_no());
	}
}
