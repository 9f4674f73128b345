import com.fentanex.ft.solution.WriteToCsv;

/**
 * Plays the part of the file-transfer host, which calls WriteToCsv once for each transferred file.
 * Arguments: FOLDER FILE_NAME FILE_SIZE DEST_PATH to record one transfer, or backup to move the
 * records into the backup file.
 */
public class RecordTransfer {

	public static void main(String[] args) {
		if (args.length == 1 && args[0].equals("backup")) {
			System.out.println(WriteToCsv.backUpRecord());
			return;
		}
		// A name already recorded is passed on with an empty destination: a duplicate.
		String destPath = WriteToCsv.recordExist(args[1]) ? "" : args[3];
		new WriteToCsv().writeToCsv(new java.util.Date().toString(), args[1], args[2], args[0], destPath);
	}

}
