package unnamed;

/**
 * The kinds of view that EditorListener reports on.
 */
public enum EditorViewType {
}
