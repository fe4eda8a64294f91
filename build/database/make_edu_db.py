"""Writes the pre-populated database that AppDatabase opens through createFromAsset("database/edu.db").

The schema is the one AppDatabase_Impl creates and validates: its createAllTables statements
(room_master_table and its identity hash included) are read from the Java source, and the file's
user_version is the version its RoomOpenHelper.Delegate declares, so Room opens the file without a
migration. content.sql, beside this script, adds the classrooms table the classroom screens use
and the content rows (domains, axes, question and file types, questions with titles and options,
axis resumes, recommendations, awards, digital-activity question types).

usage: make_edu_db.py OUT_FILE
"""
import os, re, sqlite3, sys

here = os.path.dirname(os.path.abspath(__file__))
impl = os.path.join(here, "../../src/main/java/br/org/ralretec/edu/data/local/AppDatabase_Impl.java")
out = sys.argv[1]

java = open(impl, encoding="utf-8").read()
version = int(re.search(r"new RoomOpenHelper\.Delegate\((\d+)\)", java).group(1))
create = java[java.index("public void createAllTables("):java.index("public void dropAllTables(")]
statements = [s.replace('\\"', '"') for s in re.findall(r'_db\.execSQL\("((?:[^"\\]|\\.)*)"\);', create)]

os.makedirs(os.path.dirname(out), exist_ok=True)
tmp = out + ".tmp"
if os.path.exists(tmp):
    os.remove(tmp)
db = sqlite3.connect(tmp)
for statement in statements:
    db.execute(statement)
db.executescript(open(os.path.join(here, "content.sql"), encoding="utf-8").read())
db.execute("PRAGMA user_version = %d" % version)
db.commit()
problems = db.execute("PRAGMA foreign_key_check").fetchall()
if problems:
    sys.exit("content.sql breaks foreign keys: %s" % problems)
db.execute("VACUUM")
db.close()
os.replace(tmp, out)
