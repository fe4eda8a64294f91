package lantatec;

/** What a {@link UriResolver} resolves for a uri's metadata. */
public interface ResolvedMetadata {
}
