"""Unpacks each AAR that Maven copied to TARGET/aar-files: its res/, assets/ and AndroidManifest.xml
go to TARGET/aars/NAME for the resource link, and the classes of its classes.jar and libs/*.jar go
to TARGET/classes, so that this module's jar carries them onto the app's class path.

API 29's framework-res links androidx.core up to 1.6.0, while Compose 1.7 calls classes that came
with later versions of core. A GAP_FILLER is such a later version: unpacked last, it adds only the
classes that the linked version lacks, and no resources."""
import io, os, sys, zipfile

target = sys.argv[1]
GAP_FILLERS = {"core-1.13.1.aar"}
classes = os.path.join(target, "classes")
names = sorted(os.listdir(os.path.join(target, "aar-files")), key=lambda n: (n in GAP_FILLERS, n))
for name in names:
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
            if name in GAP_FILLERS and entry != "classes.jar":
                continue
            if entry.startswith(("res/", "assets/")) or entry == "AndroidManifest.xml":
                aar.extract(entry, out)
            elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for item in jar.namelist():
                        if item.endswith("/") or item in ("META-INF/MANIFEST.MF", "module-info.class"):
                            continue
                        if name in GAP_FILLERS and os.path.exists(os.path.join(classes, item)):
                            continue
                        jar.extract(item, classes)
    os.makedirs(out, exist_ok=True)
    open(marker, "w").close()
