#!/usr/bin/env python3
"""Android build steps Maven has no plugin for, run in generate-sources.

Arguments: <basedir> <build dir> <framework-res.apk> and excluded.sources=, only.sources=, excluded.tests=,
only.tests= (paths under src/main/java or src/test/java; an empty only.* means all)
- copies src/main/java to <build>/main-src, less the excluded files;
- unpacks the AARs that maven-dependency-plugin listed in <build>/aars.txt: their classes onto the
  class path (<build>/classes), their res/ compiled with aapt2 (after the fix-ups aapt2 2.19 and
  framework-res 29 need);
- links the app's res/ over them with the ids of the committed R.java (--stable-ids), fails when a
  linked id differs from R.java, and writes one R class per library package;
- writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

base, build, framework = sys.argv[1], sys.argv[2], sys.argv[3]
# Named, since Maven drops an empty argument. -Donly.sources="a/B.kt c/" compiles just those (with R.java
# and the bindings): for trying one part alone.
settings = dict(a.split('=', 1) for a in sys.argv[4:])
excluded = set(settings.get('excluded.sources', '').split())
only = settings.get('only.sources', '').split()
APP = 'io.video.app'
R_JAVA = os.path.join(base, 'src/main/java/io/video/app/R.java')
work = os.path.join(build, 'android')
os.makedirs(work, exist_ok=True)


def run(*cmd):
    res = subprocess.run(cmd, capture_output=True, text=True)
    if res.returncode:
        sys.exit('%s %s failed:\n%s%s' % (cmd[0], cmd[1], res.stdout, res.stderr))
    return res.stdout


# 1. Sources and tests, less the excluded ones.
def copy_tree(src, dst, excluded, only, always):
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in excluded or any(rel.startswith(e.rstrip('/') + '/') for e in excluded):
                continue
            if only and not any(rel == o or rel.startswith(o.rstrip('/') + '/') for o in only + always):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


copy_tree(os.path.join(base, 'src/main/java'), os.path.join(build, 'main-src'), excluded, only,
          ['io/video/app/R.java', 'io/video/app/databinding', 'io/video/app/BR.java',
           'io/video/app/DataBinderMapperImpl.java', 'androidx'])
copy_tree(os.path.join(base, 'src/test/java'), os.path.join(build, 'test-src'),
          set(settings.get('excluded.tests', '').split()), settings.get('only.tests', '').split(),
          ['io/video/app/TestSupport.kt'])

# 2. AARs.
aars = [p for p in open(os.path.join(build, 'aars.txt')).read().strip().split(os.pathsep) if p]
classes = os.path.join(build, 'classes')
libs = []  # (name, package, res zip or None, R.txt path)
for aar in sorted(aars):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, 'aar', name)
    if not os.path.exists(os.path.join(out, '.done')):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(os.path.join(out, '.done'), 'w').close()
    stamp = os.path.join(classes, 'META-INF', 'aar', name)
    if not os.path.exists(stamp):
        jars = [os.path.join(out, 'classes.jar')]
        if os.path.isdir(os.path.join(out, 'libs')):
            jars += [os.path.join(out, 'libs', j) for j in sorted(os.listdir(os.path.join(out, 'libs')))
                     if j.endswith('.jar')]
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('/') or entry.upper() == 'META-INF/MANIFEST.MF':
                        continue
                    target = os.path.join(classes, entry)
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    data = z.read(entry)
                    if entry.startswith('META-INF/services/') and os.path.exists(target):
                        data = open(target, 'rb').read().rstrip(b'\n') + b'\n' + data
                    with open(target, 'wb') as f:
                        f.write(data)
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        open(stamp, 'w').close()
    manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    rtxt = os.path.join(out, 'R.txt')
    res_zip = None
    if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
        res_zip = os.path.join(work, 'res-' + name + '.zip')
        if not os.path.exists(res_zip):
            fixed = os.path.join(work, 'res-' + name)
            shutil.rmtree(fixed, ignore_errors=True)
            shutil.copytree(os.path.join(out, 'res'), fixed)
            res_zip_tmp = res_zip + '.tmp'
            # Fix-ups: folders above API 29 go; macros are expanded; android:lStar (API 31) is local.
            for d in list(os.listdir(fixed)):
                m = re.search(r'-v(\d+)', d)
                if m and int(m.group(1)) > 29:
                    shutil.rmtree(os.path.join(fixed, d))
            macros = {}
            for root, _, files in os.walk(fixed):
                for f in files:
                    text = open(os.path.join(root, f), encoding='utf-8', errors='surrogateescape').read() \
                        if f.endswith('.xml') else ''
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[m.group(1)] = m.group(2).strip()
            for root, _, files in os.walk(fixed):
                for f in files:
                    if not f.endswith('.xml'):
                        continue
                    path = os.path.join(root, f)
                    text = open(path, encoding='utf-8', errors='surrogateescape').read()
                    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                    for _ in range(5):
                        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
                    new = new.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
                    new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
                    if new != text:
                        open(path, 'w', encoding='utf-8', errors='surrogateescape').write(new)
            run('aapt2', 'compile', '--dir', fixed, '-o', res_zip_tmp)
            os.rename(res_zip_tmp, res_zip)
    libs.append((name, package, res_zip, rtxt))

# 3. The app's resources, linked with the committed ids.
committed = {}  # (type, name) -> value; styleable arrays as tuples
kind = None
rjava = open(R_JAVA, encoding='utf-8').read()
for m in re.finditer(r'class (\w+) \{|public static int(\[\])? (\w+) = (\{[^}]*\}|0x[0-9a-fA-F]+|\d+);', rjava):
    if m.group(1):
        kind = m.group(1)
    elif m.group(2):
        committed[(kind, m.group(3))] = tuple(int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(4)))
    else:
        committed[(kind, m.group(3))] = int(m.group(4), 0)
stable = os.path.join(work, 'stable-ids.txt')
with open(stable, 'w') as f:
    for (t, n), v in sorted(committed.items()):
        if t != 'styleable':
            f.write('%s:%s/%s = 0x%08x\n' % (APP, t, n.replace('_', '.') if t == 'style' else n, v))
app_zip = os.path.join(work, 'res-app.zip')
if os.path.exists(app_zip):
    os.remove(app_zip)
run('aapt2', 'compile', '--dir', os.path.join(base, 'src/main/res'), '-o', app_zip)
apk = os.path.join(work, 'resources.ap_')
rtxt_app = os.path.join(work, 'R.txt')
zips = [z for _, _, z, _ in libs if z]
# aapt2 2.19 predates <queries> (API 30): the link reads a copy without it; Robolectric reads the real one.
link_manifest = os.path.join(work, 'AndroidManifest.xml')
with open(link_manifest, 'w', encoding='utf-8') as f:
    f.write(re.sub(r'\s*<queries>.*?</queries>', '', open(os.path.join(base, 'src/main/AndroidManifest.xml'),
                                                        encoding='utf-8').read(), flags=re.S))
cmd = ['aapt2', 'link', '-o', apk, '-I', framework, '--manifest', link_manifest,
       '--auto-add-overlay', '--no-version-vectors', '--min-sdk-version', '24', '--target-sdk-version', '34',
       '--stable-ids', stable, '--output-text-symbols', rtxt_app, zips[0]]
for z in zips[1:] + [app_zip]:
    cmd += ['-R', z]
run(*cmd)

linked = {}
for line in open(rtxt_app):
    parts = line.split(None, 3)
    if parts[0] == 'int[]':
        linked[(parts[1], parts[2])] = tuple(int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', parts[3]))
    else:
        linked[(parts[1], parts[2])] = int(parts[3], 0)
wrong = ['R.%s.%s is %s in R.java, %s when linked' % (t, n, v, linked[(t, n)])
         for (t, n), v in sorted(committed.items()) if (t, n) in linked and linked[(t, n)] != v]
if wrong:
    sys.exit('The linked resources differ from the committed R.java:\n' + '\n'.join(wrong))
missing = [t + '/' + n for (t, n) in sorted(committed) if (t, n) not in linked]
if missing:
    print('android.py: %d R.java entries have no resource yet: %s' % (len(missing), ' '.join(missing[:40])))

# 4. One R class per library package. Library code was compiled against R classes that also hold
# the symbols of its dependencies, so each package's R extends one class holding every linked
# symbol (the JVM resolves a static field through the superclass).
packages = sorted({package for _, package, _, rtxt in libs if package != APP and os.path.exists(rtxt)})
gen = os.path.join(build, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
types = {}
for (t, n), v in linked.items():
    types.setdefault(t, []).append((n, v))
out = ['package io.video.app.library;', '', '/** Every linked resource id; the library R classes extend its classes. */',
       'public class LinkedR {']
for t in sorted(types):
    out.append('  public static class %s {' % t)
    for n, v in sorted(types[t]):
        if isinstance(v, tuple):
            out.append('    public static final int[] %s = ids("%s");' % (n, ','.join('%x' % x for x in v)))
        else:
            out.append('    public static final int %s = 0x%x;' % (n, v))
    out.append('  }')
out += ['  static int[] ids(String list) {',
        '    if (list.isEmpty()) return new int[0];',
        '    String[] parts = list.split(",");',
        '    int[] ids = new int[parts.length];',
        '    for (int i = 0; i < parts.length; i++) ids[i] = Integer.parseUnsignedInt(parts[i], 16);',
        '    return ids;', '  }', '}']
path = os.path.join(gen, 'io', 'video', 'app', 'library', 'LinkedR.java')
os.makedirs(os.path.dirname(path), exist_ok=True)
open(path, 'w').write('\n'.join(out) + '\n')
for package in packages:
    out = ['package %s;' % package, '', 'public final class R {']
    for t in sorted(types):
        out.append('  public static final class %s extends io.video.app.library.LinkedR.%s {}' % (t, t))
    out.append('}')
    path = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(out) + '\n')

# 5. Robolectric's test config.
cfg = os.path.join(build, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
os.makedirs(os.path.dirname(cfg), exist_ok=True)
with open(cfg, 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
            % (os.path.join(base, 'src/main/AndroidManifest.xml'), apk, APP))
