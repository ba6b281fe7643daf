#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (called by the poms).

  android.py classes AAR_DIR OUT   unpack every AAR's classes.jar and libs/*.jar into OUT
  android.py app TOP TARGET        unpack the AARs' resources, rewrite what Debian's aapt (v1) rejects, link them with
                                   the app's res into TARGET/resources.ap_, write the R classes (the app's namespace,
                                   the extra packages the code names, one per AAR package), Robolectric's
                                   test_config.properties, the test JDK link, and stage the sources not on
                                   build/pending.txt
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.selrevik.video.delightful"
EXTRA_PACKAGES = ["tv.danmaku.ijk.media.exo2", "androidx.emoji"]
# packages whose R the sources hold as hand-written constant classes: never generated
SKIP_R = {"com.maxkeppeler.sheets.input", "com.selrevik.video.bean", "com.selrevik.video.biz",
          "com.selrevik.video.statistics"}
# attributes that framework-res (API 29) does not define; kept in the R classes with their real ids
NEWER_ANDROID_ATTRS = {"lStar"}


def stamp_ok(path, value):
    return os.path.exists(path) and open(path).read() == value


def classes(aar_dir, out):
    aars = sorted(glob.glob(os.path.join(aar_dir, "*.aar")))
    stamp = os.path.join(out, ".aar-stamp")
    value = "\n".join(os.path.basename(a) for a in aars) + "\nkotlin_module"
    if stamp_ok(stamp, value):
        return
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    tmp = os.path.join(out, ".jar")
                    with open(tmp, "wb") as f:
                        f.write(z.read(name))
                    with zipfile.ZipFile(tmp) as j:
                        for entry in j.namelist():
                            # Kotlin finds the top-level functions of the -ktx libraries through META-INF/*.kotlin_module
                            if entry.endswith(".class") and not entry.startswith("META-INF/") or entry.endswith(".kotlin_module"):
                                j.extract(entry, out)
                    os.remove(tmp)
    open(stamp, "w").write(value)


def fix_values(text):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\">\s*</id>", r'<item type="id" name="\1"/>', text)

    def styleable(m):
        body = re.sub(r"<attr\s[^>]*name=\"(android:[^\"]+)\"[^>]*?(/?)>", r'<attr name="\1"\2>', m.group(0))
        seen, lines = set(), []
        for line in body.split("\n"):
            a = re.search(r"<attr name=\"android:([^\"]+)\"\s*/>", line)
            if a and (a.group(1) in seen or a.group(1) in NEWER_ANDROID_ATTRS):
                continue
            if a:
                seen.add(a.group(1))
            lines.append(line)
        return "\n".join(lines)
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)

    def string(m):
        if "formatted=" not in m.group(1) and len(re.findall(r"%[sd]", m.group(2))) > 1:
            return '<string%s formatted="false">%s</string>' % (m.group(1), m.group(2))
        return m.group(0)
    text = re.sub(r"<string([^>]*)>(.*?)</string>", string, text, flags=re.S)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def fix_res(res):
    """Rewrites a res folder in place for aapt v1."""
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        for name, value in re.findall(r"<macro name=\"([^\"]+)\">(.*?)</macro>", text, flags=re.S):
            macros[name] = value.strip()
    for d in sorted(os.listdir(res)):
        q = re.search(r"-v(\d+)$", d)
        if q and int(q.group(1)) > 30 or d.startswith("navigation"):
            shutil.rmtree(os.path.join(res, d))
            continue
        for f in glob.glob(os.path.join(res, d, "*.xml")):
            text = open(f, encoding="utf-8").read()
            new = text
            if macros:
                new = re.sub(r"<macro name=\"[^\"]+\">.*?</macro>", "", new, flags=re.S)
                new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
            if d.startswith("values"):
                new = fix_values(new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(f, "w", encoding="utf-8").write(new)


def stub_attrs(res):
    """CalendarView (not served) defines the cv_* attributes that sheets-calendar's layout sets: declared here as plain values."""
    used = set()
    for f in glob.glob(os.path.join(res, "layout*", "*.xml")):
        used |= set(re.findall(r"app:(cv_[A-Za-z]+)=", open(f, encoding="utf-8").read()))
    if used:
        open(os.path.join(res, "values", "cv_attrs.xml"), "w").write(
            "<resources>\n%s</resources>\n" % "".join('  <attr name="%s" format="string|reference"/>\n' % a for a in sorted(used)))


def read_rtxt(path):
    """R.txt -> {(type, name): (kind, value)}"""
    out = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def write_r(path, package, symbols, navigation=None):
    types = {}
    for (t, name), (kind, value) in symbols.items():
        types.setdefault(t, []).append((name, kind, value))
    if navigation:
        types["navigation"] = [(n, "int", v) for n, v in navigation]
    lines = ["/* Written by build/android.py from aapt's R.txt. */", "package %s;" % package, "",
             "public final class R {"]
    for t in sorted(types):
        lines.append("  public static final class %s {" % t)
        for name, kind, value in sorted(types[t]):
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def library_symbols(lib_rtxt, app):
    """The symbols of one AAR's R.txt with the linked ids; styleables keep the android attributes aapt had to drop."""
    lib = read_rtxt(lib_rtxt)
    out = {}
    for (t, name), (kind, value) in lib.items():
        if t == "styleable":
            continue
        if (t, name) in app:
            out[(t, name)] = app[(t, name)]
    for (t, name), (kind, value) in lib.items():
        if t != "styleable" or kind != "int[]":
            continue
        ids = [x.strip() for x in value.strip("{} ").split(",") if x.strip()]
        children = sorted(((int(v), n[len(name) + 1:]) for (tt, n), (k, v) in lib.items()
                           if tt == "styleable" and k == "int" and n.startswith(name + "_")), key=lambda c: c[0])
        entries = []
        for index, attr in children:
            if index >= len(ids):
                continue
            if int(ids[index], 16) >> 24 == 0x01:
                entries.append((int(ids[index], 16), attr))
            elif ("attr", attr) in app:
                entries.append((int(app[("attr", attr)][1], 16), attr))
        entries.sort()
        out[("styleable", name)] = ("int[]", "{ %s }" % ", ".join("0x%08x" % e[0] for e in entries))
        for i, (_, attr) in enumerate(entries):
            out[("styleable", name + "_" + attr)] = ("int", str(i))
    return out


def app(top, target):
    aar_root = os.path.join(target, "aar")
    os.makedirs(aar_root, exist_ok=True)
    aars = sorted(glob.glob(os.path.join(target, "aar-files", "*.aar")))
    names = set()
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        names.add(name)
        dest = os.path.join(aar_root, name)
        if os.path.exists(os.path.join(dest, ".done")):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                    z.extract(entry, dest)
        if os.path.isdir(os.path.join(dest, "res")):
            fix_res(os.path.join(dest, "res"))
            stub_attrs(os.path.join(dest, "res"))
        open(os.path.join(dest, ".done"), "w").write("")
    for old in os.listdir(aar_root):
        if old not in names:
            shutil.rmtree(os.path.join(aar_root, old))

    app_res = os.path.join(target, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    if os.path.isdir(os.path.join(top, "src/main/res")):
        shutil.copytree(os.path.join(top, "src/main/res"), app_res)
    else:
        os.makedirs(app_res)
    fix_res(app_res)

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", os.path.join(top, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", app_res]
    for name in sorted(names):
        res = os.path.join(aar_root, name, "res")
        if os.path.isdir(res) and os.listdir(res):
            cmd += ["-S", res]
    if os.path.isdir(os.path.join(top, "src/main/assets")):
        cmd += ["-A", os.path.join(top, "src/main/assets")]
    aapt_java = os.path.join(target, "aapt-java")
    cmd += ["-J", aapt_java, "--output-text-symbols", target, "-F", os.path.join(target, "resources.ap_")]
    os.makedirs(aapt_java, exist_ok=True)
    subprocess.run(cmd, check=True)

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    symbols = read_rtxt(os.path.join(target, "R.txt"))
    navigation = []
    for f in glob.glob(os.path.join(app_res, "xml", "*.xml")):
        if re.search(r"<navigation[\s>]", open(f, encoding="utf-8").read()):
            n = os.path.basename(f)[:-4]
            navigation.append((n, symbols[("xml", n)][1]))
    for package in [APP_PACKAGE] + EXTRA_PACKAGES:
        write_r(os.path.join(gen, package.replace(".", "/"), "R.java"), package, symbols,
                navigation if package == APP_PACKAGE else None)
    done = {APP_PACKAGE} | set(EXTRA_PACKAGES) | SKIP_R
    for name in sorted(names):
        d = os.path.join(aar_root, name)
        manifest = os.path.join(d, "AndroidManifest.xml")
        rtxt = os.path.join(d, "R.txt")
        if not os.path.exists(manifest) or not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        package = re.search(r"package=\"([^\"]+)\"", open(manifest, encoding="utf-8").read()).group(1)
        if package in done:
            continue
        done.add(package)
        write_r(os.path.join(gen, package.replace(".", "/"), "R.java"), package, library_symbols(rtxt, symbols))

    tools = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(tools, exist_ok=True)
    open(os.path.join(tools, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
            os.path.join(top, "src/main/AndroidManifest.xml"), os.path.join(target, "resources.ap_"), APP_PACKAGE))

    jdk = os.path.join(target, "jdk25")
    found = sorted(glob.glob("/usr/lib/jvm/temurin-25*"))
    if found and not os.path.exists(jdk):
        os.symlink(found[-1], jdk)

    active = os.path.join(target, "generated-sources", "active")
    shutil.rmtree(active, ignore_errors=True)
    pending_file = os.path.join(top, "build", "pending.txt")
    pending = {l.strip() for l in open(pending_file)} if os.path.exists(pending_file) else set()
    src = os.path.join(top, "src/main/java")
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), os.path.join(top))
            if rel in pending:
                continue
            out = os.path.join(active, os.path.relpath(os.path.join(root, f), src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copyfile(os.path.join(root, f), out)


if __name__ == "__main__":
    if sys.argv[1] == "classes":
        classes(sys.argv[2], sys.argv[3])
    else:
        app(sys.argv[2], sys.argv[3])
