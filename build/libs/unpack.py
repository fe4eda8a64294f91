"""Unpacks each AAR that Maven copied to TARGET/aar-files: its res/, assets/ and AndroidManifest.xml
go to TARGET/aars/NAME for the resource link, and the classes of its classes.jar and libs/*.jar go
to TARGET/classes, so that this module's jar carries them onto the app's class path."""
import io, os, sys, zipfile

target = sys.argv[1]
classes = os.path.join(target, "classes")
for name in sorted(os.listdir(os.path.join(target, "aar-files"))):
    if not name.endswith(".aar"):
        continue
    out = os.path.join(target, "aars", name[:-4])
    marker = os.path.join(out, ".unpacked")
    if os.path.exists(marker):
        continue
    with zipfile.ZipFile(os.path.join(target, "aar-files", name)) as aar:
        for entry in aar.namelist():
            if entry.endswith("/"):
                continue
            if entry.startswith(("res/", "assets/")) or entry == "AndroidManifest.xml":
                aar.extract(entry, out)
            elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for item in jar.namelist():
                        if item.endswith("/") or item in ("META-INF/MANIFEST.MF", "module-info.class"):
                            continue
                        jar.extract(item, classes)
    os.makedirs(out, exist_ok=True)
    open(marker, "w").close()
