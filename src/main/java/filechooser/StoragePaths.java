package filechooser;

/**
 * Where the system says its storages are, and the usual places of a removable card.
 */
public final class StoragePaths {
    public static final String externalStorage = System.getenv("EXTERNAL_STORAGE");
    public static final String emulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
    public static final String secondaryStorages = System.getenv("SECONDARY_STORAGE");
    public static final String[] candidatePaths = {"/storage/sdcard0", "/storage/sdcard1", "/storage/extSdCard", "/mnt/extSdCard", "/mnt/sdcard/external_sd", "/mnt/external_sd", "/storage/usbdisk"};
}
