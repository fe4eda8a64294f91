package lantatec;

public final class EmptyHolder {

}
