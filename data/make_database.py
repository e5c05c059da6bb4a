#!/usr/bin/env python3
"""Build src/main/assets/toeic_database.sqlite from data/sample_data.txt.

Run from anywhere: python3 data/make_database.py
The build does not run this script; commit the regenerated .sqlite with the text.
Masked columns are BLOBs holding utf8(text)[i] XOR utf8(KEY)[i % len(KEY)], which
DatabaseHelper.decrypt undoes.
"""
import os
import sqlite3
import sys
import unicodedata

# Must equal R.string.textkey in src/main/res/values/strings.xml.
KEY = "wlv-sample-mask-7"

HERE = os.path.dirname(os.path.abspath(__file__))
SOURCE = os.path.join(HERE, "sample_data.txt")
OUTPUT = os.path.join(HERE, "..", "src", "main", "assets", "toeic_database.sqlite")

SCHEMA = """
CREATE TABLE ParentSubject(IDParentSubject INTEGER PRIMARY KEY, EnText TEXT, VnText TEXT, IDIcon INTEGER);
CREATE TABLE Subject(IDParentSubject INTEGER, IDSubject INTEGER PRIMARY KEY, EnText BLOB, VnText BLOB, KindWord TEXT, IDIcon INTEGER);
CREATE TABLE Word(IDSubject INTEGER, IDWord INTEGER PRIMARY KEY, EnText BLOB, VnText BLOB, KindWord TEXT, Phonetic TEXT, Checked INTEGER DEFAULT 0);
CREATE TABLE Example(IDWord INTEGER, IDExample INTEGER PRIMARY KEY, EnText BLOB, VnText BLOB);
CREATE TABLE FamilyWord(IDWord INTEGER, IDFamilyWord INTEGER PRIMARY KEY, EnText BLOB, VnText BLOB, KindWord TEXT, Phonetic TEXT, Checked INTEGER DEFAULT 0, Example BLOB);
CREATE TABLE FullMean(IDWord INTEGER PRIMARY KEY, Means BLOB);
CREATE TABLE Excercise(IDSubject INTEGER, IDExcercise INTEGER PRIMARY KEY, Type INTEGER, Content BLOB, Question BLOB, Option BLOB, Answer INTEGER);
CREATE TABLE WayRemember(IDWord INTEGER, Note TEXT);
CREATE TABLE Node(IDNote INTEGER PRIMARY KEY AUTOINCREMENT, Text TEXT, Date TEXT, IDWord INTEGER);
CREATE TABLE OldVocabulary(IDSubject INTEGER, IDWord INTEGER PRIMARY KEY, EnText TEXT, VnText TEXT, KindWord TEXT, Phonetic TEXT, Date TEXT, OffsetDate INTEGER);
CREATE TABLE DictionaryWord(Date INTEGER, SourceW TEXT, SourceLang TEXT, DesLang TEXT, DesW TEXT);
"""


def mask(text):
    """XOR the UTF-8 bytes with the repeated UTF-8 key; an empty text gives an empty BLOB."""
    data = text.encode("utf-8")
    key = KEY.encode("utf-8")
    return bytes(b ^ key[i % len(key)] for i, b in enumerate(data))


def fields(rest, count, where):
    parts = [p.strip() for p in rest.split("|")]
    if len(parts) != count:
        sys.exit("%s: expected %d fields, found %d" % (where, count, len(parts)))
    return parts


def main():
    rows = {t: [] for t in ("ParentSubject", "Subject", "Word", "Example", "FamilyWord", "FullMean", "Excercise")}
    means = {}
    group = topic = word = None
    for number, line in enumerate(open(SOURCE, encoding="utf-8"), 1):
        line = unicodedata.normalize("NFC", line.rstrip("\n"))
        if not line.strip() or line.startswith("#"):
            continue
        tag, _, rest = line.partition(" ")
        where = "%s:%d" % (SOURCE, number)
        if tag == "G":
            i, en, vn, icon = fields(rest, 4, where)
            group = int(i)
            rows["ParentSubject"].append((group, en, vn, int(icon)))
        elif tag == "T":
            i, en, vn, icon = fields(rest, 4, where)
            topic = int(i)
            rows["Subject"].append((group, topic, mask(en), mask(vn), "", int(icon)))
        elif tag == "W":
            i, en, vn, kind, ipa, checked = fields(rest, 6, where)
            word = int(i)
            assert word < 100000, where
            rows["Word"].append((topic, word, mask(en), mask(vn), kind, ipa, int(checked)))
        elif tag == "E":
            en, vn = fields(rest, 2, where)
            rows["Example"].append((word, len(rows["Example"]) + 1, mask(en), mask(vn)))
        elif tag == "M":
            means.setdefault(word, []).append(rest.strip())
        elif tag == "F":
            i, en, vn, kind, ipa, example = fields(rest, 6, where)
            rows["FamilyWord"].append((word, int(i), mask(en), mask(vn), kind, ipa, 0, mask(example)))
        elif tag == "X":
            kind, content, question, options, answer = fields(rest, 5, where)
            kind, answer = int(kind), int(answer)
            count = len(options.split("##"))
            if kind == 1:
                assert all("__%d__" % n in content for n in range(1, count + 1)), where
            else:
                assert count == 4 and 0 <= answer < 4, where
            rows["Excercise"].append((topic, len(rows["Excercise"]) + 1, kind,
                                      mask(content), mask(question), mask(options), answer))
        else:
            sys.exit("%s: unknown tag %r" % (where, tag))
    rows["FullMean"] = [(w, mask("\n".join(lines))) for w, lines in means.items()]

    if os.path.exists(OUTPUT):
        os.remove(OUTPUT)
    os.makedirs(os.path.dirname(OUTPUT), exist_ok=True)
    db = sqlite3.connect(OUTPUT)
    db.execute("PRAGMA page_size = 1024")  # small pages keep the asset small
    db.executescript(SCHEMA)
    for table, values in rows.items():
        if values:
            marks = ",".join("?" * len(values[0]))
            db.executemany("INSERT INTO %s VALUES (%s)" % (table, marks), values)
    db.execute("PRAGMA user_version = 1")
    db.commit()
    db.execute("VACUUM")
    db.close()
    print("wrote %s: %s" % (os.path.normpath(OUTPUT),
                            ", ".join("%d %s" % (len(v), t) for t, v in rows.items())))


if __name__ == "__main__":
    main()
