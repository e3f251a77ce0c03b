package command;

/**
 * A named reader action that the host registers (e.g. lineSpaceClose).
 */
public interface Command {
    void execute(Object... params);
}
