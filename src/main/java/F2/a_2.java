package F2;

/**
 * The file chooser under the name showStorageChooser uses.
 */
public class a_2 extends filechooser.FileChooser {
}
