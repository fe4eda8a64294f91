package lantatec;

/** The key of a file group a {@link ModelConfig} names. */
public interface FileGroupKey {
}
