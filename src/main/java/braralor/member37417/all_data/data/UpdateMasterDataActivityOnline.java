/*
 * Reuses the download screen but fills it from the local parts table instead of the server, so a
 * tap still runs the inherited download for that part.
 */
package braralor.member37417.all_data.data;

import java.util.ArrayList;

import braralor.member37417.all_data.net.AssemblyPartFromServer;

/**
 * Update List: the downloaded parts whose server dataversion is newer; a tap downloads one again.
 */
public class UpdateMasterDataActivityOnline extends MasterDataImportActivityOnline {

	@Override
	protected String titleKey() {
		return "update_list";
	}

	@Override
	protected void loadParts() {
		ArrayList<AssemblyPartFromServer> parts = voterDao.getPartsToUpdate();
		// An empty list still goes to showParts, which leaves the list view empty after the toast.
		if (parts.isEmpty()) {
			showToast("No Updates Available");
		}
		showParts(parts);
	}
}
