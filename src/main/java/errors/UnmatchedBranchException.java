/*
 * Unchecked, so callers need not declare it; the message is fixed and carries no value.
 */
package errors;

/**
 * Thrown when a switch meets a value none of its branches handles.
 */
public final class UnmatchedBranchException extends RuntimeException {
    public UnmatchedBranchException() {
        super("No branch matched the value");
    }
}
